/*
 * Gives typed access to the arrow, avatar row and guide text of an inflated guide layout whose
 * root is a RelativeLayout. Callers create it through the static bind method, which rejects a view
 * with the wrong tag. The constructor then fills the fields from the mapped view array and
 * schedules a first rebind. The layout declares no variables, so that rebind has no views to
 * update.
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

public class GuideAvatarPersonalLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_avatar_layout, 2);
        sViewsWithIds.put(R.id.guide_text, 3);
    }

    public final ImageView arrow;
    public final LinearLayout avatarLayout;
    public final TextView guideText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public GuideAvatarPersonalLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 4 is the root plus the three ids in sViewsWithIds. Each cast below relies on
        // the view at that slot having the declared widget type; otherwise it throws a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.avatarLayout = (LinearLayout) bindings[2];
        this.guideText = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root, the layout tag that the bind method checked, before
        // setRootTag attaches this binding to the view.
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

    public static GuideAvatarPersonalLayoutBinding bindGuideAvatarPersonalLayout(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_guide_avatar_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideAvatarPersonalLayoutBinding(bindingComponent, view);
    }
}
