/*
 * Binds the like row and guide text of an inflated guide layout. It uses the same view ids and
 * slot numbers as the collection guide binding but checks against its own layout tag. Callers get
 * it through the static bind method. Construction maps the views, attaches the binding to the root
 * and marks it dirty so a first rebind runs.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class GuideBlogLikeLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guide_like_layout, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final LinearLayout likeLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public GuideBlogLikeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and places each view whose id is in sViewsWithIds
        // at that id's index. A size of 3 covers the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.likeLayout = (LinearLayout) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, matching the zero field count passed to super, so no
        // change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideBlogLikeLayoutBinding bindGuideBlogLikeLayout(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, for example on a view inflated from
        // another layout. The message includes the tag found.
        if (!"layout/layout_guide_blog_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideBlogLikeLayoutBinding(bindingComponent, view);
    }
}
