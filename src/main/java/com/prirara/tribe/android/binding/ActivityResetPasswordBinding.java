/*
 * Holds the reset-password screen's views, looked up once by index from the inflated layout, and
 * exposes them as fields. It has no bound variables: setVariable and onFieldChange always return
 * false, and executeBindings only reads and clears the dirty flags, so a rebind changes no view.
 * bind() is the way in, and it accepts only a root tagged for this layout.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class ActivityResetPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root and is not
        // listed, which is why the array below has 6 slots.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.password_edit, 2);
        sViewsWithIds.put(R.id.iv_toggle_password_visibility, 3);
        sViewsWithIds.put(R.id.password_tip, 4);
        sViewsWithIds.put(R.id.reset_password, 5);
    }
    // views
    public final ImageView ivBack;
    public final ImageView ivTogglePassword;
    private final LinearLayout rootLayout;
    public final EditText passwordEdit;
    public final TextView passwordTip;
    public final TintTextView resetPassword;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivTogglePassword = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // bind has already checked the layout tag, so it is cleared from the root before
        // setRootTag is called.
        this.rootLayout.setTag(null);
        this.passwordEdit = (EditText) bindings[2];
        this.passwordTip = (TextView) bindings[4];
        this.resetPassword = (TintTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityResetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, a null tag included, with a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPasswordBinding(bindingComponent, view);
    }

}
