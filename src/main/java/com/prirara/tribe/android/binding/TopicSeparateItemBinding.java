/*
 * Binds a topic separator item whose only mapped child is a title TextView inside a RelativeLayout
 * root. The static bind method checks the root tag. The constructor takes the root from slot 0 and
 * the title from slot 1, then attaches itself and requests a rebind. No variables exist, so a
 * rebind only clears the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class TopicSeparateItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public final TextView titleText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public TopicSeparateItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and tv_title at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping no longer needs it; setRootTag attaches the
        // binding itself separately.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static TopicSeparateItemBinding bindTopicSeparateItem(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag passes. A null tag or another layout's tag throws, with the found
        // tag in the message.
        if (!"layout/item_topic_separate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopicSeparateItemBinding(bindingComponent, view);
    }
}
