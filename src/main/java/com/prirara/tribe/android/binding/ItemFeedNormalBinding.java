/*
 * Exposes a card's views: a FrameLayout, a cover ForegroundImageView, a video icon ImageView, a
 * title, and like and comment TextViews. The constructor fills the fields from one mapBindings
 * pass, clears the root's tag, registers itself on the root and calls invalidateAll. The layout
 * has no variables, so callers set view contents through the public fields and executeBindings
 * only marks the binding clean.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemFeedNormalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_image, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.iv_video_icon, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tv_like, 5);
        // tv_comment is slot 6 and tv_like is slot 5. The constructor reads them in crossed order,
        // so the slot numbers, not the assignment order, decide which field gets which view.
        sViewsWithIds.put(R.id.tv_comment, 6);
    }

    public final TextView commentText;
    public final ForegroundImageView coverImage;
    public final FrameLayout imageContainer;
    public final TextView likeText;
    public final TextView title;
    public final ImageView videoIcon;
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ItemFeedNormalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root 0 plus ids 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageContainer = (FrameLayout) bindings[1];
        this.coverImage = (ForegroundImageView) bindings[2];
        this.videoIcon = (ImageView) bindings[3];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.title = (TextView) bindings[4];
        this.commentText = (TextView) bindings[6];
        this.likeText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; 1 is enough because there is only one flag to
            // track.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemFeedNormalBinding bindFeedNormalItem(View view, DataBindingComponent component) {
        // Stops a view from another layout from reaching the constructor, where a mismatched view
        // would fail a cast.
        if (!"layout/item_feed_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedNormalBinding(component, view);
    }
}
