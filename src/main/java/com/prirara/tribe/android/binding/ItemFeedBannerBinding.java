/*
 * Exposes the AdvTextSwitcher of a single-view layout through one field. The constructor finds it
 * with mapBindings, clears the root's tag, registers itself on the root and asks for a rebind.
 * With no variables, executeBindings only resets the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

import sumimakito.android.advtextswitcher.AdvTextSwitcher;

public class ItemFeedBannerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ts_banner gets slot 1, and the root takes slot 0.
        sViewsWithIds.put(R.id.ts_banner, 1);
    }

    public final AdvTextSwitcher bannerSwitcher;
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ItemFeedBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 matches the root and the single mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.bannerSwitcher = (AdvTextSwitcher) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the next frame cost a single rebind.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any call, so nothing observed is ever marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemFeedBannerBinding bindFeedBannerItem(View view, DataBindingComponent component) {
        if (!"layout/item_feed_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedBannerBinding(component, view);
    }
}
