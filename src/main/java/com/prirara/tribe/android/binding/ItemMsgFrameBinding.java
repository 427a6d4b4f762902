/*
 * Gives a message-frame row typed access to its LinearLayout root and its time TextView. The
 * constructor maps the one id to slot 1, with the root in slot 0, then casts both, clears the
 * root's layout tag and registers the binding on the root. bind refuses any view not tagged for
 * this layout. Nothing here is bound from data, so the dirty flag only records that a rebind is
 * pending.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemMsgFrameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView time;
    public final LinearLayout root;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.tv_time, 1);
    }

    public ItemMsgFrameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root slot and the single id slot. A tv_time view that is not a
        // TextView fails its cast below.
        Object[] views = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) views[0];
        this.root.setTag(null);
        this.time = (TextView) views[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Only asks for a rebind to be scheduled. With no data-bound views, the later pass only
        // zeroes the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {

                return true;
            }
            return false;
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
            long flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemMsgFrameBinding bind(View view, DataBindingComponent bindingComponent) {
        // A successful construction leaves the root's tag null, so binding the same view a second
        // time throws here.
        if (!("layout/item_msg_frame_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgFrameBinding(bindingComponent, view);
    }
}
