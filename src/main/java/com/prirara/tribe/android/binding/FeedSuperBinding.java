/*
 * Gives typed access to the views of a layout holding a LinearLayout, a ViewPager and a
 * CircleIndicator. The constructor maps the inflated tree once, clears the root's plain tag,
 * attaches itself to the root and requests a first rebind. bindFeedSuperItem checks the root's tag
 * before constructing. With no layout variables, executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

import me.relex.circleindicator.CircleIndicator;

public class FeedSuperBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys are view ids and values are slots in the array mapBindings returns; slot 0 belongs
        // to the root.
        sViewsWithIds.put(R.id.pager_layout, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public final CircleIndicator pageIndicator;
    private final RelativeLayout mRoot;
    /**
     * Starts at -1 (all bits set), so a pending rebind is reported even before invalidateAll runs;
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout pagerLayout;
    public final ViewPager viewPager;

    public FeedSuperBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root plus slots 1 to 3 from the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.pageIndicator = (CircleIndicator) bindings[3];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.viewPager = (ViewPager) bindings[2];
        this.pagerLayout = (LinearLayout) bindings[1];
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
        requestRebind();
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
            mDirtyFlags = 0;
        }
    }

    public static FeedSuperBinding bindFeedSuperItem(View view, DataBindingComponent component) {
        // The tag check runs before construction, and construction sets that tag to null, so the
        // same view cannot be bound twice.
        if (!"layout/item_feed_super_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedSuperBinding(component, view);
    }
}
