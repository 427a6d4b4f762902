/*
 * Wraps the inflated external-link row layout, exposing its two text views as typed fields. The
 * constructor maps three slots (the root, then link and title by id), clears the root's tag,
 * attaches itself to the root and requests a pass, and that pass only resets the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_link.xml, the external link row of a post: label and title.
 */
public class BlogLinkBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both ids are mapped, so link lands in bindings[1] and title in bindings[2]; the root has
        // no id entry because it is found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.link, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public final TextView link;
    private final LinearLayout rootLayout;
    public final TextView title;
    /**
     * All bits are set at first so that a pass is pending from the start; invalidateAll then sets
     * it to 1.
     */
    private long mDirtyFlags = -1L;

    public BlogLinkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, then the views with ids at 1 to 2 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Both casts assume TextView at these ids, and a different view type in the layout makes
        // the constructor throw ClassCastException.
        this.link = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // With the layout tag gone, bind rejects this view if it is passed in again.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Asks the library to run executeBindings later; calling it again before that pass only
        // sets the flag to 1 once more.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings pass clears the flag.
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

    public static BlogLinkBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout tag check is the only validation done before casting the mapped views.
        if (!"layout/item_blog_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogLinkBinding(bindingComponent, view);
    }
}
