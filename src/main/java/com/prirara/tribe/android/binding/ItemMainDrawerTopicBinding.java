/*
 * Gives typed access to a drawer topic row: a RelativeLayout root holding an avatar image and a
 * title text. The static bind method verifies the root tag, and the constructor maps the two
 * children by id, records the binding on the root and requests a first rebind. The dirty flag is
 * the only state, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * each under the object's lock.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemMainDrawerTopicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The avatar takes slot 1 and the title slot 2; slot 0 is the root, giving the count of 3
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public final ForegroundImageView avatar;
    private final RelativeLayout rootLayout;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public ItemMainDrawerTopicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        avatar = (ForegroundImageView) bindings[1];
        // The root is a RelativeLayout in this row, so the cast here must match that root type.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        tvTitle = (TextView) bindings[2];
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
        // Every call returns false because the binding declares no variables.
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

    public static ItemMainDrawerTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other tag throws, so a view inflated from another layout cannot be
        // wrapped.
        if (!"layout/item_main_drawer_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainDrawerTopicBinding(bindingComponent, view);
    }
}
