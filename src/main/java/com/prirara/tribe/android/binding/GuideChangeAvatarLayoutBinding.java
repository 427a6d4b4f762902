/*
 * Exposes the arrow image and guide text of an inflated guide layout as typed final fields. The
 * static bind method checks the root's tag and then constructs the binding. The constructor maps
 * the views into a three-slot array, attaches itself to the root and calls invalidateAll, which
 * sets the dirty flag and requests a rebind.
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

public class GuideChangeAvatarLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final ImageView arrow;
    public final TextView guideText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public GuideChangeAvatarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero local fields, so the base class tracks no observables for this layout.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Read under the same lock that invalidateAll and executeBindings use, so a concurrent
            // set or clear is seen consistently.
            return dirtyFlags != 0;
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
        // Only resets the dirty flag; with no variables there is nothing to push into the views.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideChangeAvatarLayoutBinding bindGuideChangeAvatarLayout(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_guide_change_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideChangeAvatarLayoutBinding(bindingComponent, view);
    }
}
