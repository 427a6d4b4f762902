/*
 * Gives typed access to a menu row inside a RelativeLayout root: an icon, a title and a divider
 * view. The children are found through the static id table, and the root by its layout tag. The
 * constructor records the binding on the root and schedules a rebind. The binding holds no data;
 * its dirty flag only signals a pending rebind, set by invalidateAll and cleared by
 * executeBindings.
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

public class ItemMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The icon takes slot 1, the title 2 and the divider 3; slot 0 is the root, so mapBindings
        // is given a count of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.v_divider, 3);
    }

    public final ImageView ivIcon;
    private final RelativeLayout rootLayout;
    public final TextView tvTitle;
    public final View divider;
    private long mDirtyFlags = -1L;

    public ItemMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ivIcon = (ImageView) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        tvTitle = (TextView) bindings[2];
        // The view with id v_divider is held as a plain View under the field divider, so callers
        // can change only its generic properties, such as visibility.
        divider = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A flag of 1 marks the row as pending; requestRebind then schedules executeBindings,
            // which only clears it.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched root tag throws before the constructor casts any slot.
        if (!"layout/item_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMenuBinding(bindingComponent, view);
    }

}
