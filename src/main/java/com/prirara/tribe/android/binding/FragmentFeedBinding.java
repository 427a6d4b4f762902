/*
 * Gives typed access to the feed page's root FrameLayout, its SmartRefreshLayout, the RecyclerView
 * and the empty tip TextView, each taken once from the array that mapBindings fills. The
 * constructor ends with invalidateAll. After that the lock-guarded flag stays nonzero until
 * executeBindings clears it, and nothing else is bound.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prirara.tribe.android.R;

/**
 * Binding for fragment_feed.xml, a feed page: a pull-to-refresh list and an empty tip.
 */
public class FragmentFeedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the casts in the constructor: refresh layout at 1, list at 2,
        // tip at 3.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.tv_empty_tip, 3);
    }

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    private final FrameLayout rootLayout;
    public final TextView tvEmptyTip;
    /**
     * -1L sets every bit, so pending work is reported even before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentFeedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0, then the views with ids at 1 to 3 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag string checked by bind; setRootTag then attaches this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.tvEmptyTip = (TextView) bindings[3];
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass never sees an unset
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses; any nonzero value counts as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Taking the lock makes a clear done by executeBindings on another thread visible
            // here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static FragmentFeedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Both a null tag and another layout's tag are rejected, because equals runs on the
        // literal.
        if (!"layout/fragment_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedBinding(bindingComponent, view);
    }
}
