/*
 * Binds the bottom dialog layout: a FrameLayout root holding a LinearLayout container and a cancel
 * TextView, with no variables or expressions. The constructor maps three slots (root 0,
 * ll_container 1 and tv_cancel 2) and casts them into fields. It then clears the root's layout
 * tag, links the root to this binding and invalidates; the scheduled pass only clears the dirty
 * flags.
 */
package com.prirara.tribe.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;

public class DialogBottomBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ll_container, 1);
        viewIds.put(R.id.tv_cancel, 2);
    }

    // views
    public final LinearLayout llContainer;
    public final TextView tvCancel;
    private final FrameLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 1.
     */
    private long dirtyFlags = -1L;

    public DialogBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
        this.llContainer = (LinearLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is reported as unhandled.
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
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags under the lock is the whole pass, and it ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    public static DialogBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects roots without the dialog_bottom layout tag, untagged ones included, with a
        // RuntimeException.
        if (!"layout/dialog_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottomBinding(bindingComponent, view);
    }
}
