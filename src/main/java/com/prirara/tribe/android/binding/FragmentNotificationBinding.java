/*
 * Holds the notification fragment's root FrameLayout and its one RecyclerView, located once
 * through mapBindings with the root at slot 0 and the list at slot 1. No variables are bound, so
 * the lock-guarded dirty flag only marks whether a pass is due until executeBindings resets it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

/**
 * Binding for fragment_notification.xml, the notification fragment: a single list.
 */
public class FragmentNotificationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1 because slot 0 belongs to the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;
    private final FrameLayout rootLayout;
    /**
     * All bits are set at first, so the binding reports pending before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0, then the view with an id at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag string that bind checked, before setRootTag puts this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after both fields are set; it marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag in use; any nonzero value counts as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Taking the lock ensures a value cleared by executeBindings on another thread is seen
            // here.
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
        // No observable fields are registered, so returning false leaves the flag unchanged and
        // asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static FragmentNotificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag is rejected as well, because equals is called on the literal. The message
        // shows the tag found.
        if (!"layout/fragment_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationBinding(bindingComponent, view);
    }
}
