/*
 * Holds typed references to the like row and guide text of an inflated guide layout. The static
 * bind method checks the root's tag, and the constructor casts the views out of the mapped array.
 * A synchronized dirty flag tracks a pending rebind: invalidateAll raises it and executeBindings
 * clears it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class GuideBlogCollectionLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guide_like_layout, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final LinearLayout likeLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public GuideBlogCollectionLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, guide_like_layout at 1 and guide_text at 2, matching the
        // indices put into sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.likeLayout = (LinearLayout) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 1, replacing the initial all-ones value. Any nonzero value makes
                // hasPendingBindings return true.
                dirtyFlags = 1L;
        }
        // Schedules executeBindings after the lock is released instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideBlogCollectionLayoutBinding bindGuideBlogCollectionLayout(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_guide_blog_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideBlogCollectionLayoutBinding(bindingComponent, view);
    }
}
