/*
 * Wraps an inflated comment row in a binding object. bind first checks the root's layout tag, then
 * the constructor walks the view tree once through mapBindings and casts each view it finds into a
 * typed public field. The layout has no variables or observed fields, so the only state is a dirty
 * flag. invalidateAll sets that flag, executeBindings clears it, and both hold the same lock.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.ui.widget.ExpandableTextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_comment.xml, a comment row: a header container, expandable text, image
 * grid, time, like and reply.
 */
public class BlogCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. A view whose id is
     * missing from this map gets no slot and no field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_header, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.rv_image, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_comment, 5);
        sViewsWithIds.put(R.id.tv_like, 6);
    }

    public final FrameLayout flHeader;
    private final RelativeLayout rootLayout;
    public final RecyclerView rvImage;
    public final TextView tvComment;
    public final ExpandableTextView tvContent;
    public final TextView tvLike;
    public final TextView tvTime;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 1, and only
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public BlogCommentBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed local fields. It is zero here, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0, then the views with ids at 1 to 6 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the layout holds a different view type at that
        // slot; for example, slot 1 must be a FrameLayout.
        this.flHeader = (FrameLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After this, the root's tag no longer equals the layout string, so calling bind again on
        // the same view fails the tag check.
        this.rootLayout.setTag(null);
        this.rvImage = (RecyclerView) bindings[3];
        this.tvComment = (TextView) bindings[5];
        this.tvContent = (ExpandableTextView) bindings[2];
        this.tvLike = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[4];
        // Records this binding on the root view, so the library can find it from the view later.
        setRootTag(root);
        // Leaves a new binding pending until its first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings when different
        // threads call them.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules a binding pass, which ends in executeBindings clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, or from any invalidateAll, until executeBindings has
        // run.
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
        // No fields are observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static BlogCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag also ends up here, because equals(null) is false; the message then
        // ends in "view:null".
        if (!"layout/item_blog_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogCommentBinding(bindingComponent, view);
    }
}
