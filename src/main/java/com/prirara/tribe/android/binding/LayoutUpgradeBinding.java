/*
 * Holds the inflated layout_upgrade tree in public final fields that callers read after bind. Its
 * named views are a Lottie animation, a background image, a content column, an ok button and the
 * upgrade text. The constructor maps the views once, tags this binding onto the root and calls
 * invalidateAll. The dirty flag that call sets is then only reported by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.R;

/**
 * Binds layout_upgrade: the root and five views by id, with no includes and nothing to evaluate on
 * rebind.
 */
public class LayoutUpgradeBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings finds views only through the root's tag and viewIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    public final LottieAnimationView animationView;
    public final ImageView background;
    public final LinearLayout contentLayout;
    public final TextView okButton;
    public final TextView upgradeText;
    /**
     * Starts at -1 so it is nonzero before invalidateAll runs. Later reads and writes happen under
     * this object's monitor.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        LayoutUpgradeBinding.viewIds.put(R.id.background, 1);
        LayoutUpgradeBinding.viewIds.put(R.id.animation_view, 2);
        LayoutUpgradeBinding.viewIds.put(R.id.content_layout, 3);
        // The id ok_btn lands in slot 4, which becomes okButton.
        LayoutUpgradeBinding.viewIds.put(R.id.ok_btn, 4);
        LayoutUpgradeBinding.viewIds.put(R.id.upgrade_text, 5);
    }

    public LayoutUpgradeBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root at 0 and the mapped views at 1 to 5.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 6, LayoutUpgradeBinding.includes, LayoutUpgradeBinding.viewIds);
        // Each cast assumes the layout puts that widget type at the mapped id. A mismatch throws
        // ClassCastException here.
        this.animationView = (LottieAnimationView) mapBindings[2];
        this.background = (ImageView) mapBindings[1];
        this.contentLayout = (LinearLayout) mapBindings[3];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, binding this
        // root again fails its check.
        this.rootLayout.setTag((Object) null);
        this.okButton = (TextView) mapBindings[4];
        this.upgradeText = (TextView) mapBindings[5];
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static LayoutUpgradeBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/layout_upgrade_0".equals(view.getTag())) {
            return new LayoutUpgradeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings uses to read and reset the flag.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, because nothing in this layout is bound to an expression.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
