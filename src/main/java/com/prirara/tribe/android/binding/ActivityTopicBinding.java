/*
 * Binds the topic screen layout: a LinearLayout root holding an included item_title_new binding
 * and a RecyclerView, with no variables. Slots are root 0, included title 1 and recyclerView 2,
 * three in all. Each binding pass only forwards to the title binding. Both invalidateAll and
 * hasPendingBindings consult that child, so this binding stays pending while the title has work
 * left.
 */
package com.prirara.tribe.android.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;

public class ActivityTopicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIds;

    static {
        // The include tagged item_title_new inside the root fills slot 1 with a binding of
        // R.layout.item_title_new.
        includes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recyclerView, 2);
    }

    // views
    public final RecyclerView recyclerView;
    public final ItemTitleNewBinding includedTitle;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ActivityTopicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
        this.includedTitle = (ItemTitleNewBinding) bindings[1];
        // Registers the title binding as contained in this one.
        setContainedBinding(this.includedTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the child as well lets one pass refresh both layouts.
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
        // This binding's own flags may be clear while the included title still has work, so the
        // child is checked too.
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

    public static ActivityTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without the activity_topic layout tag, including an untagged one, causes a
        // RuntimeException.
        if (!"layout/activity_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTopicBinding(bindingComponent, view);
    }
}
