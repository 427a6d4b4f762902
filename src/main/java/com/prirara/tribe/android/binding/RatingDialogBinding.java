/*
 * Gives typed access to the rating dialog, exposing its RatingBar inside a LinearLayout root.
 * Reading and setting the rating is left to callers. With no declared variables, setVariable
 * refuses every id and executeBindings only clears the pending flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.prirara.tribe.android.R;

//dialog_rating.xml
public class RatingDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The rating view's id maps to slot 1, the index cast to RatingBar below.
        sViewsWithIds.put(R.id.rating, 1);
    }

    private final LinearLayout rootLayout;
    public final RatingBar ratingBar;
    private long mDirtyFlags = -1L;

    public RatingDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root plus the rating bar.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it to identify slot 0.
        this.rootLayout.setTag(null);
        this.ratingBar = (RatingBar) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Raises one pending bit and schedules a rebind; hasPendingBindings is true until
     * executeBindings resets it.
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

    public static RatingDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view bears the dialog_rating root tag, so bind never casts views from
        // another layout.
        if (!"layout/dialog_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RatingDialogBinding(bindingComponent, view);
    }
}
