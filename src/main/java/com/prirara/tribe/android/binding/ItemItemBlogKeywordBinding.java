/*
 * Gives direct access to the single TextView that makes up the whole blog keyword item. The static
 * bind method checks the root's layout tag and then calls the constructor, which maps the view,
 * records this binding on the root and marks it dirty. The only state is the dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under
 * this object's lock.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemItemBlogKeywordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvKeyword;
    private long mDirtyFlags = -1L;

    public ItemItemBlogKeywordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Both tables are null, so there are no includes and no id-mapped views; with a count of 1
        // the array holds only slot 0, the root, which is the TextView itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        tvKeyword = (TextView) bindings[0];
        // Clears the layout tag that bind and mapBindings matched on; setRootTag then records this
        // binding on the root view.
        tvKeyword.setTag(null);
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

    public static ItemItemBlogKeywordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other tag fails the equals check and throws, so a wrongly inflated
        // view is rejected before the cast in the constructor.
        if (!"layout/item_item_blog_keyword_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemItemBlogKeywordBinding(bindingComponent, view);
    }
}
