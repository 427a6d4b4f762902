/*
 * Exposes every view of the navigation drawer header as a typed public field. These include the
 * header container, back and feedback texts, the title, the avatar frame and image, the check-in
 * animation views and progress ring, the nickname, the check-in layout, background and text, and
 * five DrawableBoundsTextView entries. All nineteen child views are found by id through the static
 * table. The LinearLayout root is found by its layout tag and is the only view whose tag is
 * cleared. No variables or observed fields exist, so callers set content and listeners through the
 * fields, and the binding itself only tracks a dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.PercentageRing;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class ItemMainDrawerHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids take slots 1 to 19 and slot 0 is the root, which is why the count passed to
        // mapBindings is 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_header, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.write_feedback, 3);
        sViewsWithIds.put(R.id.tv_app_title, 4);
        sViewsWithIds.put(R.id.avatar_layout, 5);
        sViewsWithIds.put(R.id.check_in_anim, 6);
        sViewsWithIds.put(R.id.checkInLottieAnimation, 7);
        sViewsWithIds.put(R.id.check_in_progress, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.check_in_complete_layout, 10);
        sViewsWithIds.put(R.id.nickname, 11);
        sViewsWithIds.put(R.id.check_in_layout, 12);
        sViewsWithIds.put(R.id.check_in_bg, 13);
        sViewsWithIds.put(R.id.check_in_text, 14);
        sViewsWithIds.put(R.id.main_page, 15);
        sViewsWithIds.put(R.id.log, 16);
        sViewsWithIds.put(R.id.link, 17);
        sViewsWithIds.put(R.id.collect, 18);
        sViewsWithIds.put(R.id.ranking, 19);
    }

    public final ForegroundImageView avatar;
    public final FrameLayout avatarLayout;
    public final TextView btnBack;
    public final ImageView checkInAnim;
    public final View checkInBg;
    public final FrameLayout checkInCompleteLayout;
    public final RelativeLayout checkInLayout;
    public final LottieAnimationView checkInLottieAnimation;
    public final PercentageRing checkInProgress;
    public final TextView checkInText;
    public final DrawableBoundsTextView collect;
    public final DrawableBoundsTextView link;
    public final DrawableBoundsTextView log;
    public final DrawableBoundsTextView mainPage;
    private final LinearLayout rootLayout;
    public final RelativeLayout navigationHeader;
    public final TextView nickname;
    public final DrawableBoundsTextView ranking;
    public final TextView tvAppTitle;
    public final TextView writeFeedback;
    private long mDirtyFlags = -1L;

    public ItemMainDrawerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 20 covers slot 0 plus the nineteen id slots listed in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        avatar = (ForegroundImageView) bindings[9];
        avatarLayout = (FrameLayout) bindings[5];
        // The R.id.back view in slot 2 is exposed under the field btnBack, typed as a TextView.
        btnBack = (TextView) bindings[2];
        checkInAnim = (ImageView) bindings[6];
        // check_in_bg is cast only to View, so this field offers no subclass methods.
        checkInBg = (View) bindings[13];
        checkInCompleteLayout = (FrameLayout) bindings[10];
        checkInLayout = (RelativeLayout) bindings[12];
        // The LottieAnimationView, PercentageRing and DrawableBoundsTextView casts depend on the
        // layout using exactly those widget types; any other type fails the cast when the header
        // is bound.
        checkInLottieAnimation = (LottieAnimationView) bindings[7];
        checkInProgress = (PercentageRing) bindings[8];
        checkInText = (TextView) bindings[14];
        collect = (DrawableBoundsTextView) bindings[18];
        link = (DrawableBoundsTextView) bindings[17];
        log = (DrawableBoundsTextView) bindings[16];
        mainPage = (DrawableBoundsTextView) bindings[15];
        // The root is the only view tagged with the layout name, so it is the only tag cleared;
        // setRootTag then records this binding on it.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        navigationHeader = (RelativeLayout) bindings[1];
        nickname = (TextView) bindings[11];
        ranking = (DrawableBoundsTextView) bindings[19];
        tvAppTitle = (TextView) bindings[4];
        writeFeedback = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A flag of 1 is enough because no observed fields need their own bits; requestRebind
            // then schedules executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    public static ItemMainDrawerHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws a RuntimeException that includes the actual tag.
        if (!"layout/item_main_drawer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainDrawerHeaderBinding(bindingComponent, view);
    }

}
