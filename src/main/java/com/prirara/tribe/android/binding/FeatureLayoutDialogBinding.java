/*
 * Gives typed access to the feature layout dialog. Two spinners and two text views are found by
 * resource id and published as final fields, leaving adapters, selection and click handling to the
 * caller. With no variables, setVariable returns false for every id and executeBindings has
 * nothing to apply beyond resetting the dirty flag. So hasPendingBindings is true only between
 * invalidateAll and the next rebind.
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

//dialog_feature_layout.xml
public class FeatureLayoutDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 of the mapBindings array hold the day spinner, type spinner, cancel text and OK
     * text. The casts in the constructor depend on these indices matching.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_spinner, 1);
        sViewsWithIds.put(R.id.type_spinner, 2);
        sViewsWithIds.put(R.id.cancel_text, 3);
        sViewsWithIds.put(R.id.ok_text, 4);
    }

    private final LinearLayout rootLayout;
    public final TextView cancelText;
    public final Spinner daySpinner;
    public final TextView okText;
    public final Spinner typeSpinner;
    private long mDirtyFlags = -1L;

    public FeatureLayoutDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots: the root at index 0 plus the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.cancelText = (TextView) bindings[3];
        this.daySpinner = (Spinner) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to place the root at slot 0.
        this.rootLayout.setTag(null);
        this.okText = (TextView) bindings[4];
        this.typeSpinner = (Spinner) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Called from the constructor, so a rebind is scheduled as soon as the binding exists. The -1
     * start value of the field is replaced by 1 here.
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

    public static FeatureLayoutDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not the dialog_feature_layout tag, throwing instead of
        // casting views from another layout.
        if (!"layout/dialog_feature_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeatureLayoutDialogBinding(bindingComponent, view);
    }
}
