/*
 * Binds the all-reply screen layout: a LinearLayout root with an included item_title_new binding,
 * a RecyclerView, an ImageView and a TintTextView, and no variables. The constructor maps the
 * inflated tree into slots, casts each slot into a field and invalidates itself so that a first
 * pass is scheduled. Each pass only forwards to the included title binding, so invalidation and
 * pending checks cover that child as well.
 */
package com.prirara.tribe.android.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class ActivityAllReplyBinding extends ViewDataBinding {
    /**
     * Five slots: root at 0, included title at 1, and the three ID-mapped views at 2 to 4. That
     * gives 1 + 1 + 3 = 5, the same count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewIds;

    static {
        // Within the root (slot 0), the include tagged item_title_new fills slot 1 with a binding
        // of R.layout.item_title_new.
        includes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_comment, 2);
        viewIds.put(R.id.iv_pic, 3);
        viewIds.put(R.id.tv_comment, 4);
    }

    // views
    public final ItemTitleNewBinding includedTitle;
    public final ImageView ivPic;
    public final RecyclerView rvComment;
    public final TintTextView tvComment;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ActivityAllReplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.includedTitle = (ItemTitleNewBinding) bindings[1];
        setContainedBinding(this.includedTitle);
        this.ivPic = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvComment = (RecyclerView) bindings[2];
        this.tvComment = (TintTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The child is invalidated too, so the next pass also refreshes the title.
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includedTitle);
    }

    public static ActivityAllReplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the activity_all_reply layout tag is accepted; any other tag, null
        // included, throws a RuntimeException.
        if (!"layout/activity_all_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllReplyBinding(bindingComponent, view);
    }
}
