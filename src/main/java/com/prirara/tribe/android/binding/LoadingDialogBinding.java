/*
 * Gives typed access to the loading dialog, whose FrameLayout root holds a MaterialProgressBar
 * exposed as loadingProgress. Nothing is bound from data: setVariable refuses every id,
 * onFieldChange reports no change, and executeBindings only resets the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

//dialog_loading.xml
public class LoadingDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // pv_loading goes to slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.pv_loading, 1);
    }

    private final FrameLayout rootLayout;
    public final MaterialProgressBar loadingProgress;
    private long mDirtyFlags = -1L;

    public LoadingDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots match the root plus the one id-mapped view. The cast at slot 1 throws
        // ClassCastException if that view has another type.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // mapBindings read this layout tag to place the root at slot 0, so it is cleared once
        // lookup is done.
        this.rootLayout.setTag(null);
        this.loadingProgress = (MaterialProgressBar) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Marks one pending bit so hasPendingBindings reports true until the scheduled rebind clears
     * it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LoadingDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not the dialog_loading root tag, so bind cannot wrap a
        // different layout.
        if (!"layout/dialog_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingDialogBinding(bindingComponent, view);
    }
}
