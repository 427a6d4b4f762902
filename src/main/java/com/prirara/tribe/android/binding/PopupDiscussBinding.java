/*
 * Binds popup_discuss, a linear-layout root around one RecyclerView mapped to slot 1, and exposes
 * that list as discussGrid. There are no includes, variables or observed fields. The dirty flag,
 * set at construction and by invalidateAll, is the only state, and executeBindings just resets it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class PopupDiscussBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    public final RecyclerView discussGrid;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        // discuss_grid is the only id mapped, and it goes to slot 1.
        PopupDiscussBinding.viewIds.put(R.id.discuss_grid, 1);
    }

    public PopupDiscussBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the list at 1.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 2, PopupDiscussBinding.includes, PopupDiscussBinding.viewIds);
        this.discussGrid = (RecyclerView) mapBindings[1];
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, binding this
        // root again fails its check.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static PopupDiscussBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/popup_discuss_0".equals(view.getTag())) {
            return new PopupDiscussBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is reported as pending by hasPendingBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because no view here depends on an expression.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
