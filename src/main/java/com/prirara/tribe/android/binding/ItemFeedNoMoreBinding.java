/*
 * Wraps a layout whose root is itself a single TextView, exposed as noMoreText. The constructor
 * maps just that one view, clears its tag, attaches the binding and schedules a rebind. That
 * rebind only resets the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemFeedNoMoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so the only view reached is the tagged root, which mapBindings puts in
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView noMoreText;
    private long mDirtyFlags = -1L;

    public ItemFeedNoMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1, since slot 0 is the whole layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.noMoreText = (TextView) bindings[0];
        // The root is the TextView itself, so its tag is cleared directly instead of through a
        // separate root field.
        this.noMoreText.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemFeedNoMoreBinding bindFeedNoMoreItem(View view, DataBindingComponent component) {
        if (!"layout/item_feed_no_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedNoMoreBinding(component, view);
    }
}
