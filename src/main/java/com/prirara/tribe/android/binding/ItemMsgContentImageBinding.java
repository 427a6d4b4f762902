/*
 * Holds the single image view that makes up the whole message image item. bind checks the root's
 * layout tag and then constructs the binding, which records itself on the root and marks itself
 * dirty. The dirty flag, guarded by this object's lock, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.commit451.foregroundviews.ForegroundImageView;

public class ItemMsgContentImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ForegroundImageView image;
    private long mDirtyFlags = -1L;

    public ItemMsgContentImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With both tables null, a count of 1 gives only slot 0, the root, which is the image view
        // itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        image = (ForegroundImageView) bindings[0];
        // The layout tag is cleared once it has served to find the root; setRootTag then records
        // this binding on that view.
        image.setTag(null);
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
            // Once the flag is zeroed, hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }

    public static ItemMsgContentImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, throws.
        if (!"layout/item_msg_content_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgContentImageBinding(bindingComponent, view);
    }

}
