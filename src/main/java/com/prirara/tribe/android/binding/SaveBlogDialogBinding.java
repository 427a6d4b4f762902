/*
 * Gives typed access to the save-blog dialog: a LinearLayout root holding a title and two action
 * text views, cancel and save, exposed for the caller to fill and attach click handlers to. No
 * data flows through the binding. setVariable and onFieldChange return false, and executeBindings
 * only consumes the dirty flag set by invalidateAll.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

//dialog_save_blog.xml
public class SaveBlogDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 holds tv_title, slot 2 cancel and slot 3 save; the constructor casts each index
        // to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.save, 3);
    }

    private final LinearLayout rootLayout;
    public final TextView cancelText;
    public final TextView saveText;
    public final TextView titleText;
    private long mDirtyFlags = -1L;

    public SaveBlogDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root at 0 and the three id-mapped text views.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.cancelText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag on the root was needed only for mapBindings to find slot 0, so it is
        // cleared here.
        this.rootLayout.setTag(null);
        this.saveText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the one pending bit and requests a rebind, which does no view work.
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

    public static SaveBlogDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the dialog_save_blog root; any other tag, including none,
        // raises a RuntimeException.
        if (!"layout/dialog_save_blog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SaveBlogDialogBinding(bindingComponent, view);
    }
}
