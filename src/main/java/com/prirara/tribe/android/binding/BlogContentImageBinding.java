/*
 * Binds an image block of a post, exposing the scale image view and the cover view that is mapped
 * with it as public fields. bind checks the root's layout tag, and then a single mapBindings walk
 * fills a three-slot array. The only mutable state is a dirty flag under this object's lock.
 * invalidateAll sets it, and executeBindings clears it without binding any data.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_content_image.xml, an image block of a post: a scale image view under a
 * touch cover.
 */
public class BlogContentImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts image_item at index 1 and v_cover at index 2; the constructor's casts use these exact
     * indexes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_item, 1);
        sViewsWithIds.put(R.id.v_cover, 2);
    }

    public final SubsamplingScaleImageView imageItem;
    private final FrameLayout rootLayout;
    public final View vCover;
    /**
     * The initial -1 lasts only until the constructor's invalidateAll writes 1.
     */
    private long mDirtyFlags = -1L;

    public BlogContentImageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, then the views with ids at 1 to 2 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the layout holds a different view type at slot 1.
        this.imageItem = (SubsamplingScaleImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind on this view throw.
        this.rootLayout.setTag(null);
        this.vCover = (View) bindings[2];
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the same lock as executeBindings, so a set and a clear never overlap.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass completes.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static BlogContentImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag from a sibling layout, such as the gif block's, fails this check as well.
        if (!"layout/item_blog_content_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogContentImageBinding(bindingComponent, view);
    }
}
