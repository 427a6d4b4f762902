/*
 * Binds a task row that contains an included click-tip layout, so it manages a nested binding as
 * well as its own views. The static block describes the include and the plain ids. The constructor
 * maps both, links the nested binding as a child and clears the root tag. Invalidation, pending
 * checks and executeBindings each pass through to the child, so a rebind of this row also rebinds
 * the click tip. bind requires this layout's tag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemNewTaskBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView arrow;
    public final ImageView checkIcon;
    public final ClickTipLayoutBinding clickTip;
    public final TextView title;
    private final RelativeLayout root;
    private long mDirtyFlags = -1L;


    static {
        // The 5 matches the views array size used in the constructor: root, include and three id
        // slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly under the root, index 0. Its binding for layout_click_tip goes
        // to slot 1, which is why the plain ids start at 2.
        sIncludes.setIncludes(0, new String[]{"layout_click_tip"}, new int[]{1}, new int[]{R.layout.layout_click_tip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }

    public ItemNewTaskBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class to reserve one observed field, unlike the other rows' 0.
        super(bindingComponent, root, 1);
        Object[] views = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) views[4];
        this.checkIcon = (ImageView) views[2];
        this.clickTip = (ClickTipLayoutBinding) views[1];
        // Registers the click-tip binding as a child of this one, so it rebinds as part of this
        // binding's pass rather than on its own.
        setContainedBinding(this.clickTip);
        this.root = (RelativeLayout) views[0];
        this.root.setTag(null);
        this.title = (TextView) views[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 instead of bit 0, but hasPendingBindings counts any nonzero value, so the
            // effect is the same: pending.
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated too, so a full refresh of this row also refreshes the included
        // layout.
        this.clickTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, because only this binding's own flag needs guarding. The row
        // is pending if either this binding or the click tip is pending.
        if (this.clickTip.hasPendingBindings()) {
            return true;
        }
        return false;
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
            long flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings after this binding's flag is cleared, keeping the
        // included layout in step with the row.
        executeBindingsOn(this.clickTip);
    }

    public static ItemNewTaskBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before the included binding is built.
        if (!("layout/item_new_task_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewTaskBinding(bindingComponent, view);
    }
}
