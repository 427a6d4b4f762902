/*
 * Gives typed access to the arrow, a LinearLayout row and the guide text of an inflated guide
 * layout. The row is looked up by the guide_check_in_layout id and stored as checkInLayout. The
 * bind method allows creation only when the root's tag matches. The constructor fills the fields
 * and requests a first rebind. A dirty flag guarded by this object's lock records whether that
 * rebind is still pending.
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

public class GuideLevelPersonalLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_check_in_layout, 2);
        sViewsWithIds.put(R.id.guide_text, 3);
    }

    public final ImageView arrow;
    public final LinearLayout checkInLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;
    /**
     * The initial -1 makes hasPendingBindings true from construction. invalidateAll lowers it to 1
     * and executeBindings to 0.
     */
    private long dirtyFlags = -1L;

    public GuideLevelPersonalLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.checkInLayout = (LinearLayout) bindings[2];
        this.guideText = (TextView) bindings[3];
        // Slot 0 holds the root view, cast here to RelativeLayout.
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
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observed change schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GuideLevelPersonalLayoutBinding bindGuideLevelPersonalLayout(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_guide_level_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideLevelPersonalLayoutBinding(bindingComponent, view);
    }
}
