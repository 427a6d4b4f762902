/*
 * Wraps an inflated click-tip view tree so callers get typed references to its two circle views
 * without repeated lookups. The static bind method checks the root's layout tag. The constructor
 * then maps the tree into an array and takes each view out by index. A dirty flag tracks whether a
 * rebind is pending. No variables or observable fields exist, so a binding pass only clears that
 * flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

public class ClickTipLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is taken by the
     * root, so the two ids take 1 and 2 and the array needs 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.out_circle, 1);
        sViewsWithIds.put(R.id.inner_circle, 2);
    }

    private final FrameLayout rootLayout;
    public final View innerCircle;
    public final View outCircle;
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public ClickTipLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.innerCircle = (View) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.outCircle = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1L;
        }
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

    public static ClickTipLayoutBinding bindClickTipLayout(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_click_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClickTipLayoutBinding(bindingComponent, view);
    }
}
