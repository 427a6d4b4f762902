/*
 * Exposes the one ImageView of an item layout. The constructor maps it and the root with
 * mapBindings, clears the root's tag, stores itself on the root and schedules a rebind. That
 * rebind only resets the dirty flag, because the layout has no variables.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class ItemGuideBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guide_image, 1);
    }

    public final ImageView guideImage;
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ItemGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2: root in slot 0 and guide_image in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.guideImage = (ImageView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        // Runs after the tag check in bindGuideItem, so a second call on the same view fails that
        // check.
        this.mRoot.setTag(null);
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
        // Nothing is observed, so this returns false and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Setting the flag to 0 makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static ItemGuideBinding bindGuideItem(View view, DataBindingComponent component) {
        if (!"layout/item_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGuideBinding(component, view);
    }
}
