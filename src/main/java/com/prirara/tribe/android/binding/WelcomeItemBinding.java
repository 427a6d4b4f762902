/*
 * Binds a welcome item: a FrameLayout root holding one ImageView, reachable as welcomeImage. The
 * bind method checks the root's tag before construction. The constructor maps the two-slot view
 * array, attaches the binding to the root and marks it dirty so a rebind is requested.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirara.tribe.android.R;

public class WelcomeItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.welcome_image, 1);
    }

    public final ImageView welcomeImage;
    private final FrameLayout rootLayout;
    /**
     * All bits are set at start; any nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;

    public WelcomeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.welcomeImage = (ImageView) bindings[1];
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
            // Nonzero means invalidateAll ran since the last executeBindings, or no binding pass
            // has run yet.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are supported, so false is returned for all of them.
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
            // Reset under the lock. Nothing else happens, since there are no variables to apply.
            this.dirtyFlags = 0;
        }
    }

    public static WelcomeItemBinding bindWelcomeItem(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelcomeItemBinding(bindingComponent, view);
    }
}
