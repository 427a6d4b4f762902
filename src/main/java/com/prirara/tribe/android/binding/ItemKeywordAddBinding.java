/*
 * Gives typed access to a keyword row: a LinearLayout root holding a title TextView and a delete
 * ImageView. The children are found through the static id table, and the root is found by its
 * layout tag. The constructor records the binding on the root and schedules a first rebind.
 * executeBindings only clears the dirty flag that invalidateAll sets and hasPendingBindings reads,
 * because no variables or observed fields are declared.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemKeywordAddBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns: title to 1 and
        // delete icon to 2; slot 0 is the root, so the count passed to mapBindings is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
    }

    public final ImageView ivDelete;
    private final LinearLayout rootLayout;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public ItemKeywordAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ivDelete = (ImageView) bindings[2];
        // Only the root carries a layout tag, so only its tag is cleared; the id-found children
        // keep their tags.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public static ItemKeywordAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different root tag fails the check and throws a RuntimeException that includes
        // the tag's text.
        if (!"layout/item_keyword_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKeywordAddBinding(bindingComponent, view);
    }

}
