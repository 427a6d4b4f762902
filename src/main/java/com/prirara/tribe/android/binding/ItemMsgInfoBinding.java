/*
 * Binds an info message row: a FrameLayout root with one content TextView. The constructor puts
 * tv_content in slot 1 and the root in slot 0, casts them, clears the root's layout tag and
 * registers the binding on the root. bind only accepts a view tagged for this layout. The dirty
 * flag goes to 1 on invalidation and back to 0 in executeBindings, which binds nothing else.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemMsgInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView content;
    /**
     * Private, so callers get the root through getRoot() from the base class.
     */
    private final FrameLayout root;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.tv_content, 1);
    }

    public ItemMsgInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 is the root plus the tv_content slot. If the root is not a FrameLayout, the cast
        // on the next line throws.
        Object[] views = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) views[0];
        this.root.setTag(null);
        this.content = (TextView) views[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
        // No variables exist, so every id returns false.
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

    /**
     * Matches only this layout's tag. A null or foreign tag throws before construction.
     */
    public static ItemMsgInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_msg_info_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgInfoBinding(bindingComponent, view);
    }
}
