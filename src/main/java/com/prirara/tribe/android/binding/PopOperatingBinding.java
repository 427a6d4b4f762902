/*
 * Binds pop_operating, a frame holding four text views for share, feature, like and cancel, mapped
 * into slots 1 to 4. The constructor reads them from one mapBindings walk and marks itself dirty.
 * No variables or observed fields exist, so a rebind only resets the flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class PopOperatingBinding extends ViewDataBinding {
    /**
     * Null because nothing is included, so only the root's tag and viewIds are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    public final TextView cancelButton;
    public final TextView featureText;
    public final TextView likeText;
    public final TextView shareText;
    private long dirtyFlags = -1;
    private final FrameLayout rootFrame;

    static {
        viewIds = new SparseIntArray();
        PopOperatingBinding.viewIds.put(R.id.share_text, 1);
        PopOperatingBinding.viewIds.put(R.id.feature_text, 2);
        PopOperatingBinding.viewIds.put(R.id.like_text, 3);
        // The id cancel feeds cancelButton through slot 4.
        PopOperatingBinding.viewIds.put(R.id.cancel, 4);
    }

    public PopOperatingBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Five slots: the root frame at 0 and the four mapped text views at 1 to 4.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 5, PopOperatingBinding.includes, PopOperatingBinding.viewIds);
        this.cancelButton = (TextView) mapBindings[4];
        this.featureText = (TextView) mapBindings[2];
        this.likeText = (TextView) mapBindings[3];
        this.rootFrame = (FrameLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, binding this
        // root again fails its check.
        this.rootFrame.setTag((Object) null);
        this.shareText = (TextView) mapBindings[1];
        this.setRootTag(view);
        // Marks the binding dirty, so hasPendingBindings is true until the first rebind.
        this.invalidateAll();
    }

    public static PopOperatingBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/pop_operating_0".equals(view.getTag())) {
            return new PopOperatingBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is reported as pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because no view here is bound to an expression.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
