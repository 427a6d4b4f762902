/*
 * Holds the single avatar image view that makes up the whole grid item layout. bind checks the
 * root's layout tag and then constructs the binding, which records itself on the root and marks
 * itself dirty. executeBindings and hasPendingBindings share only the dirty flag, which they read
 * and clear under this object's lock.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.commit451.foregroundviews.ForegroundImageView;

public class ItemLikeGridBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ForegroundImageView avatar;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemLikeGridBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no include or id tables, a count of 1 yields only slot 0, the root, which is the
        // avatar itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        avatar = (ForegroundImageView) bindings[0];
        avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means an invalidateAll that arrives later sets a
        // fresh non-zero flag instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static ItemLikeGridBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root tag other than this exact string, null included, throws.
        if (!"layout/item_like_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLikeGridBinding(bindingComponent, view);
    }

}
