/*
 * Wraps the inflated likers row layout, exposing its divider, label, arrow image and RecyclerView
 * as typed fields with no data bound to them. The constructor fills a five-slot array from the
 * view tree using the id table, casts each slot into a field, drops the root's layout tag,
 * attaches the binding to the root and marks it dirty. The dirty flag is read and written only
 * inside synchronized blocks, and executeBindings is the only place that clears it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_like.xml, the likers row of a post: label, avatar grid and a more arrow.
 */
public class BlogLikeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id to its slot: like_recycler goes to 4, so the constructor casts bindings[4]
        // to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 1);
        sViewsWithIds.put(R.id.like_text, 2);
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.like_recycler, 4);
    }

    public final RecyclerView likeRecycler;
    public final TextView likeText;
    public final ImageView more;
    private final RelativeLayout rootLayout;
    public final View vDivider;
    /**
     * Holds the pending state: -1 before construction finishes, 1 after invalidateAll, and 0 once
     * a pass has run.
     */
    private long mDirtyFlags = -1L;

    public BlogLikeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0, then the views with ids at 1 to 4 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // If the layout changes the type of a view at a mapped id, the matching cast throws
        // ClassCastException while the binding is being built.
        this.likeRecycler = (RecyclerView) bindings[4];
        this.likeText = (TextView) bindings[2];
        this.more = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag keeps bind from accepting this root a second time.
        this.rootLayout.setTag(null);
        this.vDivider = (View) bindings[1];
        setRootTag(root);
        // invalidateAll comes last, after every field is assigned, so the requested pass runs on a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observable fields, so there is no field id to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static BlogLikeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check needs the exact tag string that the data binding library places on the layout
        // root; any other tag, or null, throws.
        if (!"layout/item_blog_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogLikeBinding(bindingComponent, view);
    }
}
