/*
 * Binds layout_reputation by mapping nine views with ids into slots 1 to 9 and the root into slot
 * 0, then exposing them as public final fields. Nothing is observed or evaluated. The constructor
 * and invalidateAll set the dirty flag and request a rebind, and executeBindings only clears it.
 * So hasPendingBindings is true only between those calls.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.LevelProgressView;

public class LayoutReputationBinding extends ViewDataBinding {
    /**
     * Null because no layouts are included, so only the root's tag and viewIds are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    public final RelativeLayout blackBackground;
    public final RelativeLayout layout;
    public final ImageView levelImage;
    public final LevelProgressView levelView;
    public final RelativeLayout reputationLayout;
    public final TextView reputationNumber;
    public final TextView reputationText;
    public final TextView reputationTitle;
    public final TextView title;
    /**
     * Starts at -1, which is nonzero, and is read and written under this object's monitor once
     * construction reaches invalidateAll.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        LayoutReputationBinding.viewIds.put(R.id.layout, 1);
        LayoutReputationBinding.viewIds.put(R.id.black_background, 2);
        LayoutReputationBinding.viewIds.put(R.id.reputation_title, 3);
        LayoutReputationBinding.viewIds.put(R.id.level_view, 4);
        LayoutReputationBinding.viewIds.put(R.id.title, 5);
        LayoutReputationBinding.viewIds.put(R.id.level_image, 6);
        // The id reputation fills slot 7, which the constructor stores in reputationLayout.
        LayoutReputationBinding.viewIds.put(R.id.reputation, 7);
        LayoutReputationBinding.viewIds.put(R.id.reputation_text, 8);
        LayoutReputationBinding.viewIds.put(R.id.reputation_number, 9);
    }

    public LayoutReputationBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Ten slots: 0 for the root and 1 to 9 for the ids above.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 10, LayoutReputationBinding.includes, LayoutReputationBinding.viewIds);
        this.blackBackground = (RelativeLayout) mapBindings[2];
        this.layout = (RelativeLayout) mapBindings[1];
        this.levelImage = (ImageView) mapBindings[6];
        // Slot 4 must hold a LevelProgressView, or this cast throws ClassCastException.
        this.levelView = (LevelProgressView) mapBindings[4];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, binding this
        // root again fails its check.
        this.rootLayout.setTag((Object) null);
        this.reputationLayout = (RelativeLayout) mapBindings[7];
        this.reputationNumber = (TextView) mapBindings[9];
        this.reputationText = (TextView) mapBindings[8];
        this.reputationTitle = (TextView) mapBindings[3];
        this.title = (TextView) mapBindings[5];
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static LayoutReputationBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/layout_reputation_0".equals(view.getTag())) {
            return new LayoutReputationBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is reported as pending by hasPendingBindings.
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
        // Only resets the flag, because no view here depends on an expression.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
