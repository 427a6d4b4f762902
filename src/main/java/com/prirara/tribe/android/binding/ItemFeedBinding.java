/*
 * Gives typed access to 21 identified views plus the root. They form a header with avatar,
 * nickname, level icon and time, then title, content and link TextViews, and a FrameLayout holding
 * an image and a SampleCoverVideo. Below those come like, comment and share rows, where the like
 * row also holds a LottieAnimationView. The constructor fills every field from one 22-slot
 * mapBindings pass, clears the root's tag, attaches itself to the root and requests a first
 * rebind. No variables or observed fields exist, so callers write all content through the public
 * fields, and executeBindings only clears the dirty flag.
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
import com.prirara.tribe.android.ui.widget.SampleCoverVideo;

public class ItemFeedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the put order from 1 to 21, not the field order. The constructor casts each
        // slot to the type its id has in the layout.
        sViewsWithIds.put(R.id.rl_content_container, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        // super_icon is held in a TextView field below, so it must be a TextView or subclass in
        // the layout.
        sViewsWithIds.put(R.id.super_icon, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.tv_link, 10);
        sViewsWithIds.put(R.id.fl_media_container, 11);
        sViewsWithIds.put(R.id.iv_blog, 12);
        sViewsWithIds.put(R.id.scv_video, 13);
        sViewsWithIds.put(R.id.v_content_divider, 14);
        sViewsWithIds.put(R.id.ll_like, 15);
        sViewsWithIds.put(R.id.iv_like, 16);
        sViewsWithIds.put(R.id.lav_like, 17);
        sViewsWithIds.put(R.id.tv_like, 18);
        sViewsWithIds.put(R.id.ll_comment, 19);
        sViewsWithIds.put(R.id.tv_comment, 20);
        sViewsWithIds.put(R.id.ll_share, 21);
    }

    public final ForegroundImageView avatarImage;
    public final ForegroundImageView blogImage;
    public final TextView commentText;
    public final LinearLayout commentLayout;
    public final View contentDivider;
    public final RelativeLayout contentContainer;
    public final TextView contentText;
    public final ImageView levelImage;
    public final LottieAnimationView likeAnimation;
    public final ImageView likeImage;
    public final LinearLayout likeLayout;
    public final TextView likeText;
    public final TextView linkText;
    public final LinearLayout shareLayout;
    private final RelativeLayout mRoot;
    public final FrameLayout mediaContainer;
    public final TextView nicknameText;
    public final TextView superIcon;
    public final SampleCoverVideo videoPlayer;
    private long mDirtyFlags = -1L;
    public final LinearLayout topLayout;
    public final TextView timeText;
    public final TextView titleText;

    public ItemFeedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 is the root plus the 21 mapped slots; the largest index, 21 for ll_share, must stay
        // below this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.mediaContainer = (FrameLayout) bindings[11];
        this.avatarImage = (ForegroundImageView) bindings[3];
        this.blogImage = (ForegroundImageView) bindings[12];
        this.levelImage = (ImageView) bindings[5];
        this.likeImage = (ImageView) bindings[16];
        this.likeAnimation = (LottieAnimationView) bindings[17];
        this.commentLayout = (LinearLayout) bindings[19];
        this.likeLayout = (LinearLayout) bindings[15];
        this.shareLayout = (LinearLayout) bindings[21];
        this.topLayout = (LinearLayout) bindings[2];
        this.mRoot = (RelativeLayout) bindings[0];
        // Clearing the plain tag after the check in bindFeedItem means the same view cannot pass
        // that check again.
        this.mRoot.setTag(null);
        this.contentContainer = (RelativeLayout) bindings[1];
        this.videoPlayer = (SampleCoverVideo) bindings[13];
        this.superIcon = (TextView) bindings[7];
        this.commentText = (TextView) bindings[20];
        this.contentText = (TextView) bindings[9];
        this.likeText = (TextView) bindings[18];
        this.linkText = (TextView) bindings[10];
        this.nicknameText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[8];
        // v_content_divider is kept as a plain View, so any view type in the layout satisfies this
        // cast.
        this.contentDivider = (View) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while mDirtyFlags is -1 or 1, and false once executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; with no variables, nothing is written to the 21 views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemFeedBinding bindFeedItem(View view, DataBindingComponent component) {
        // The tag is compared with equals on the literal, so a null tag fails the check instead of
        // throwing a NullPointerException.
        if (!"layout/item_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedBinding(component, view);
    }
}
