/*
 * Wraps the inflated chat profile header layout, exposing its two text views as typed fields. The
 * constructor maps three slots (the root, then tv_name and tv_intro by id), assigns them, clears
 * the root tag, attaches itself to the root and requests a pass. Because nothing is bound, each
 * pass only clears the dirty flag.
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
 * Binding for item_chat_profile_header.xml, the chat profile header: name and notice.
 */
public class ChatProfileHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_name goes to slot 1 and tv_intro to slot 2, so tvIntro is read from bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_intro, 2);
    }

    private final LinearLayout rootLayout;
    public final TextView tvIntro;
    public final TextView tvName;
    /**
     * Starts at -1 and is set to 1 by invalidateAll, so it is never 0 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ChatProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are declared, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, then the views with ids at 1 to 2 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The cleared tag stops bind from wrapping this root again.
        this.rootLayout.setTag(null);
        // Both casts need TextView at these ids in the layout, or construction throws
        // ClassCastException.
        this.tvIntro = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings; the pass touches no views and only sets the flag to 0.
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

    public static ChatProfileHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must still carry the item_chat_profile_header root tag; otherwise a
        // RuntimeException is thrown.
        if (!"layout/item_chat_profile_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatProfileHeaderBinding(bindingComponent, view);
    }
}
