/*
 * Wraps an inflated guide layout with an arrow image and guide text, exposing both as final
 * fields. The static bind method confirms the root's layout tag and builds the binding. The
 * constructor maps the views, attaches the binding to the root and marks it dirty. invalidateAll,
 * hasPendingBindings and executeBindings share the dirty flag under this object's lock.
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

public class GuideReputationPersonalLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // arrow gets slot 1 and guide_text gets slot 2. The constructor reads bindings[1] and
        // bindings[2] by these same numbers, so the two places must change together.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public final ImageView arrow;
    public final TextView guideText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public GuideReputationPersonalLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be recovered from that view later.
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
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing to 0 makes hasPendingBindings false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    public static GuideReputationPersonalLayoutBinding bindGuideReputationPersonalLayout(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_guide_reputation_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideReputationPersonalLayoutBinding(bindingComponent, view);
    }
}
