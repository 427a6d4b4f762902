/*
 * Binds item_autocomplete_clear, whose root is a single TextView. With no id table and no
 * includes, mapBindings fills only slot 0. The one dirty flag follows the usual path:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it without
 * binding anything. bind accepts only a view that carries this layout's tag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for item_autocomplete_clear.xml, the clear-history row under the search suggestions.
 * Only the root is mapped.
 */
public class AutocompleteClearBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is mapped by id; the TextView root is the whole layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView rootText;
    private long mDirtyFlags = -1L;

    public AutocompleteClearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 1 slot: the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootText = (TextView) bindings[0];
        // Clears the layout marker tag that bind checked before setRootTag claims the root.
        this.rootText.setTag(null);
        setRootTag(root);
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
            // Non-zero until a pass runs, including from construction on, since the flag starts at
            // -1.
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
        // There are no observable fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static AutocompleteClearBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before the constructor casts the root to TextView.
        if (!"layout/item_autocomplete_clear_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AutocompleteClearBinding(bindingComponent, view);
    }
}
