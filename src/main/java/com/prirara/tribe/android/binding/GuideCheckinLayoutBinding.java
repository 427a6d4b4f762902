/*
 * Provides typed handles to the arrow, check-in row and guide text of an inflated guide layout
 * with a RelativeLayout root. The constructor works in a fixed order: it maps and casts the views,
 * clears the root's plain tag, attaches the binding to the root, and only then requests a rebind.
 * With no variables, later rebinds just clear the dirty flag.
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

import com.prirara.tribe.android.R;

public class GuideCheckinLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrow, 1);
        // guide_check_in_layout takes slot 2, so checkInLayout is cast from bindings[2] and must
        // be a LinearLayout in the layout resource.
        sViewsWithIds.put(R.id.guide_check_in_layout, 2);
        sViewsWithIds.put(R.id.guide_text, 3);
    }

    public final ImageView arrow;
    public final LinearLayout checkInLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public GuideCheckinLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and ids 1 to 3 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.checkInLayout = (LinearLayout) bindings[2];
        this.guideText = (TextView) bindings[3];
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
            this.dirtyFlags = 0;
        }
    }

    public static GuideCheckinLayoutBinding bindGuideCheckinLayout(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, throws a RuntimeException before
        // construction.
        if (!"layout/layout_guide_checkin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideCheckinLayoutBinding(bindingComponent, view);
    }
}
