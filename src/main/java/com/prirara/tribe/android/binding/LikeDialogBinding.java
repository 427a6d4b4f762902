/*
 * Gives typed access to the like dialog: a LinearLayout root holding a day spinner and cancel and
 * OK text views, all exposed for the caller to fill and wire. There is no data to bind.
 * setVariable and onFieldChange both return false, and executeBindings only consumes the pending
 * flag, so rebinding never touches the views.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirara.tribe.android.R;

//dialog_like_layout.xml
public class LikeDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds day_spinner, slot 2 cancel_text and slot 3 ok_text; the constructor's casts
     * rely on these indices.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_spinner, 1);
        sViewsWithIds.put(R.id.cancel_text, 2);
        sViewsWithIds.put(R.id.ok_text, 3);
    }

    private final LinearLayout rootLayout;
    public final TextView cancelText;
    public final Spinner daySpinner;
    public final TextView okText;
    private long mDirtyFlags = -1L;

    public LikeDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root plus three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.cancelText = (TextView) bindings[2];
        this.daySpinner = (Spinner) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout tag after mapBindings has used it to find slot 0.
        this.rootLayout.setTag(null);
        this.okText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Raises the single pending bit and schedules executeBindings, which clears it again.
     */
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LikeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the dialog_like_layout root; anything else raises a
        // RuntimeException that includes the tag found.
        if (!"layout/dialog_like_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LikeDialogBinding(bindingComponent, view);
    }
}
