/*
 * Wraps the inflated section separator layout, exposing its three plain Views as typed fields for
 * code that shows or resizes them. The constructor maps four slots (root, top divider, separator,
 * bottom divider), assigns them, clears the root tag, attaches the binding to the root and
 * requests a pass. Nothing is bound, so that pass and every later one only set mDirtyFlags back to
 * 0.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_separate.xml, the block between post sections with its two thin dividers.
 */
public class BlogSeparateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The order of these entries sets the slots: v_divider_top is 1, separate is 2 and
        // v_divider_bottom is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider_top, 1);
        sViewsWithIds.put(R.id.separate, 2);
        sViewsWithIds.put(R.id.v_divider_bottom, 3);
    }

    private final LinearLayout rootLayout;
    public final View separate;
    public final View vDividerBottom;
    public final View vDividerTop;
    /**
     * Starts as -1, all bits set, so the binding counts as dirty before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BlogSeparateBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields, so onFieldChange always answers false.
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0, then the views with ids at 1 to 3 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, so a later bind call on this view throws instead of building
        // a second binding.
        this.rootLayout.setTag(null);
        // Casting to View accepts any view type, so these three fields cannot fail the cast even
        // if the layout changes the widgets.
        this.separate = (View) bindings[2];
        this.vDividerBottom = (View) bindings[3];
        this.vDividerTop = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the pass without waiting for it; until the pass runs, hasPendingBindings
        // returns true.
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static BlogSeparateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still carrying the tag of the item_blog_separate layout passes; anything
        // else throws a RuntimeException naming the tag it found.
        if (!"layout/item_blog_separate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogSeparateBinding(bindingComponent, view);
    }
}
