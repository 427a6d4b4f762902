/*
 * Binds the views of a reply comment's header: its divider, avatar, name and level views are found
 * in one mapBindings walk and cast into public fields. bind accepts only a root carrying this
 * layout's tag. The class binds no data and keeps one dirty flag under a lock. The constructor
 * raises the flag, and a binding pass clears it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_comment_reply_header.xml, the header of a reply comment: divider, avatar,
 * nickname and level icon.
 */
public class BlogCommentReplyHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 4 in the order the ids are put here. The constructor's casts depend on
     * these indexes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_level, 4);
    }

    public final ImageView ivAvatar;
    public final ImageView ivLevel;
    private final RelativeLayout rootLayout;
    public final TextView tvName;
    public final View vDivider;
    /**
     * Overwritten with 1 by invalidateAll in the constructor, so the all-bits-set value is never
     * observed from outside.
     */
    private long mDirtyFlags = -1L;

    public BlogCommentReplyHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0, then the views with ids at 1 to 4 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivLevel = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the layout tag gone, the same root no longer passes bind's check.
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.vDivider = (View) bindings[1];
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Serialised with executeBindings so that a concurrent clear and set cannot
            // interleave.
            mDirtyFlags = 1L;
        }
        // Triggers a pass that ends with the flag at 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending; in practice the value is only 1 or 0 after
            // construction.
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
        // Returns false unconditionally, because nothing is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static BlogCommentReplyHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tags from the top-level header layout fail here too, even though that layout has the
        // same set of views.
        if (!"layout/item_blog_comment_reply_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogCommentReplyHeaderBinding(bindingComponent, view);
    }
}
