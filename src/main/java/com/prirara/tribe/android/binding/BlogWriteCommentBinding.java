/*
 * Wraps the inflated comment heading layout, exposing the count TextView, the placeholder
 * LinearLayout and its TextView as typed fields. The constructor maps the tree into four slots by
 * id, casts each slot into a field, clears the root's layout tag, attaches itself to the root and
 * requests a first pass. The binding has no variables or observables, so setVariable,
 * onFieldChange and executeBindings do no view work, and only the dirty flag changes between
 * passes.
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
 * Binding for item_blog_write_comment.xml, the comment section heading: comment count and the no-
 * comment placeholder.
 */
public class BlogWriteCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // blog_comment goes to slot 1, no_comment_layout to 2 and no_comment_text to 3, and these
        // are the indices the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_comment, 1);
        sViewsWithIds.put(R.id.no_comment_layout, 2);
        sViewsWithIds.put(R.id.no_comment_text, 3);
    }

    public final TextView blogComment;
    public final LinearLayout noCommentLayout;
    public final TextView noCommentText;
    private final LinearLayout rootLayout;
    /**
     * Guarded by this object's lock; a nonzero value means a pass is still owed.
     */
    private long mDirtyFlags = -1L;

    public BlogWriteCommentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are declared, so the base class never calls onFieldChange with
        // anything to handle.
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0, then the views with ids at 1 to 3 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blogComment = (TextView) bindings[1];
        // noCommentLayout must be a LinearLayout in the layout and noCommentText a TextView inside
        // the mapped tree, or these casts throw.
        this.noCommentLayout = (LinearLayout) bindings[2];
        this.noCommentText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this, the root's tag no longer matches the layout tag, so bind will refuse the
        // same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called from the constructor and by anyone forcing a refresh; either way the resulting
        // pass just clears mDirtyFlags.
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

    public static BlogWriteCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this layout's root; a mismatch throws before any view is cast.
        if (!"layout/item_blog_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogWriteCommentBinding(bindingComponent, view);
    }
}
