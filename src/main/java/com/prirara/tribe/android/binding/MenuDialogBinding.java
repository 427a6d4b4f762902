/*
 * Gives typed access to the menu dialog, exposing the LinearLayout menuContainer inside a
 * FrameLayout root so callers can add and manage menu entries themselves. With no variables or
 * observed fields, every rebind only clears the dirty flag. The binding's role is to find the
 * container once and keep the reference.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

//dialog_menu.xml
public class MenuDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_menu_container maps to slot 1, the index the constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.ll_menu_container, 1);
    }

    private final FrameLayout rootLayout;
    public final LinearLayout menuContainer;
    private long mDirtyFlags = -1L;

    public MenuDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the container at 1.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.menuContainer = (LinearLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to place the root at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets a single pending bit and schedules a rebind; hasPendingBindings stays true until
     * executeBindings resets it.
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

    public static MenuDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the dialog_menu root is accepted; otherwise a RuntimeException
        // reports the tag actually present.
        if (!"layout/dialog_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuDialogBinding(bindingComponent, view);
    }
}
