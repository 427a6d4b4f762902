/*
 * Gives typed access to the chat options dialog: a FrameLayout root with a LinearLayout and three
 * TextViews. All four are found by id and exposed as public fields for the caller to label and
 * wire. No data variables exist, so setVariable and onFieldChange both return false, and
 * executeBindings only consumes the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

//dialog_my_chat.xml
public class MyChatDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds ll_mark_read, 2 tv_read, 3 tv_push and 4 tv_top. The field names follow
        // these ids, and the constructor's casts must use the same indices.
        sViewsWithIds.put(R.id.ll_mark_read, 1);
        sViewsWithIds.put(R.id.tv_read, 2);
        sViewsWithIds.put(R.id.tv_push, 3);
        sViewsWithIds.put(R.id.tv_top, 4);
    }

    private final FrameLayout rootLayout;
    public final LinearLayout markReadLayout;
    public final TextView pushText;
    public final TextView readText;
    public final TextView topText;
    private long mDirtyFlags = -1L;

    public MyChatDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 5 covers the root plus the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.markReadLayout = (LinearLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag has served mapBindings and is cleared before setRootTag stores
        // this binding on the view.
        this.rootLayout.setTag(null);
        this.pushText = (TextView) bindings[3];
        this.readText = (TextView) bindings[2];
        this.topText = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Raises the one pending bit and schedules executeBindings, which finds nothing to update and
     * clears it.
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

    public static MyChatDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the dialog_my_chat tag; a view from any other layout causes a
        // RuntimeException instead of bad casts.
        if (!"layout/dialog_my_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyChatDialogBinding(bindingComponent, view);
    }
}
