/*
 * Gives typed access to the task guide dialog: a LinearLayout root with a title, a RecyclerView
 * list and an OK text view. The list's adapter and layout manager, and the OK click, are left to
 * the caller. No variables exist, so setVariable rejects every id and executeBindings only resets
 * the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

//dialog_task_guide.xml
public class TaskGuideDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 holds title, slot 2 guide_list and slot 3 ok_text. The cast at slot 2 requires
        // that view to be a support RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.guide_list, 2);
        sViewsWithIds.put(R.id.ok_text, 3);
    }

    private final LinearLayout rootLayout;
    public final RecyclerView guideList;
    public final TextView okText;
    public final TextView title;
    private long mDirtyFlags = -1L;

    public TaskGuideDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root plus the three mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.guideList = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read to place the root at slot 0.
        this.rootLayout.setTag(null);
        this.okText = (TextView) bindings[3];
        this.title = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Raises the single pending bit and schedules a rebind, after which hasPendingBindings returns
     * false.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TaskGuideDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not the dialog_task_guide root tag, before any cast can
        // fail on a foreign layout.
        if (!"layout/dialog_task_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaskGuideDialogBinding(bindingComponent, view);
    }
}
