/*
 * Binds layout_refresh_header, a relative-layout root that holds one Lottie animation view mapped
 * to slot 1. There are no includes, variables or observed fields, so a rebind only resets the
 * dirty flag that the constructor and invalidateAll set.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.R;

public class LayoutRefreshHeaderBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings finds views only through the root's tag and viewIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    public final LottieAnimationView refreshAnimation;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        LayoutRefreshHeaderBinding.viewIds.put(R.id.refresh_animation, 1);
    }

    public LayoutRefreshHeaderBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the animation view at 1.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 2, LayoutRefreshHeaderBinding.includes, LayoutRefreshHeaderBinding.viewIds);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        // Clears the root's layout tag once mapped, so calling bind on this same root afterward
        // fails its tag check.
        this.rootLayout.setTag((Object) null);
        // The cast throws ClassCastException if refresh_animation is not a LottieAnimationView in
        // the layout.
        this.refreshAnimation = (LottieAnimationView) mapBindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static LayoutRefreshHeaderBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/layout_refresh_header_0".equals(view.getTag())) {
            return new LayoutRefreshHeaderBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass resets the flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, because no view here is bound to an expression.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
