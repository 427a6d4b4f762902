/*
 * Holds typed references to the views of the chat screen layout, so callers read fields instead of
 * searching by id. A static table maps each view id to an array slot. The constructor has
 * mapBindings walk the view tree once to fill those slots, casts each slot to its field, clears
 * the root's layout tag and registers itself on the root. The bind factory checks that tag before
 * building. The layout has no variables or observed fields, so the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings just clears the flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.chat.ScreenHeightForegroundImageView;
import com.prirara.tribe.android.ui.widget.chat.TouchSwipeRefreshLayout;

public class ActivityChatBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings builds no nested bindings
     * for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView backImage;
    public final LinearLayout bottom;
    public final EditText editContent;
    public final ForegroundImageView avatar;
    public final ScreenHeightForegroundImageView background;
    public final ImageView customBackground;
    public final ImageView chatProfile;
    public final RecyclerView message;
    public final ImageView pic;
    public final RelativeLayout join;
    public final TextView contentPlaceholder;
    public final TextView description;
    public final ImageView send;
    public final TouchSwipeRefreshLayout swipeRefresh;
    public final TextView title;
    public final ImageView titleBackground;
    public final FrameLayout titleLayout;
    public final TextView joinText;
    public final View topView;
    public final RelativeLayout root;
    public final TextView titleText;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1. Any nonzero value means pending, and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;


    static {
        // Each id maps to a fixed slot in the views array that the constructor reads. Slot 0 is
        // always the root, so ids start at 1. The highest slot, 20, sets the array size of 21.
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.ll_bottom, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_content_placeholder, 5);
        sViewsWithIds.put(R.id.iv_send, 6);
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.iv_title_background, 8);
        sViewsWithIds.put(R.id.back_image, 9);
        sViewsWithIds.put(R.id.iv_chat_profile, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.top_view, 12);
        sViewsWithIds.put(R.id.srl_message, 13);
        sViewsWithIds.put(R.id.rv_message, 14);
        sViewsWithIds.put(R.id.rl_join, 15);
        sViewsWithIds.put(R.id.iv_avatar, 16);
        sViewsWithIds.put(R.id.tv_join, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.tv_description, 19);
        sViewsWithIds.put(R.id.iv_custom_background, 20);
    }

    /**
     * The 0 passed to super is the number of observed fields. This binding watches none, which is
     * why onFieldChange has nothing to react to.
     */
    public ActivityChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 is the 20 id slots plus the root slot. A view of another type under one of these ids
        // fails the matching cast below.
        Object[] views = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) views[9];
        this.editContent = (EditText) views[4];
        this.avatar = (ForegroundImageView) views[16];
        this.background = (ScreenHeightForegroundImageView) views[1];
        this.customBackground = (ImageView) views[20];
        this.chatProfile = (ImageView) views[10];
        this.pic = (ImageView) views[3];
        this.send = (ImageView) views[6];
        this.titleBackground = (ImageView) views[8];
        this.bottom = (LinearLayout) views[2];
        this.root = (RelativeLayout) views[0];
        // Clears the layout tag that bind checked. Calling bind again on this same root then
        // throws, because getTag() returns null and fails the string match.
        this.root.setTag(null);
        this.join = (RelativeLayout) views[15];
        this.message = (RecyclerView) views[14];
        this.swipeRefresh = (TouchSwipeRefreshLayout) views[13];
        this.title = (TextView) views[11];
        this.titleLayout = (FrameLayout) views[7];
        this.topView = (View) views[12];
        this.contentPlaceholder = (TextView) views[5];
        this.description = (TextView) views[19];
        this.joinText = (TextView) views[17];
        this.titleText = (TextView) views[18];
        // Stores this binding on the root view so the data binding library can later find it from
        // the view itself.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written under the lock, so hasPendingBindings and executeBindings never read a
     * half-written long. The library is then asked to schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {

                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing under one lock means an invalidateAll from another thread is
            // either consumed here or stays pending for the next pass. No view takes its value
            // from data, so clearing the flag is the whole job.
            long flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string. Any other tag, including null, throws
        // before any view is looked up.
        if (!("layout/activity_chat_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }
}
