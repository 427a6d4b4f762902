/*
 * Binds the base dialog layout: a FrameLayout root around a container with several parts. These
 * are a title, a height-limited scroll view holding content text and an input field, a progress
 * row with a bar and text, and a bottom row of negative and positive TintTextViews. It has no
 * variables or expressions, so the class only exposes these views as typed fields. The constructor
 * maps thirteen slots and casts each into a public field, and every binding pass just clears the
 * dirty flags.
 */
package com.prirara.tribe.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MaxHeightScrollView;

public class DialogBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each view ID maps to its slot; slots 1 to 12 here plus the root at 0 give the count of
        // 13 passed to mapBindings.
        viewIds.put(R.id.ll_container, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.sv_content, 3);
        viewIds.put(R.id.fl_content_container, 4);
        viewIds.put(R.id.tv_content, 5);
        viewIds.put(R.id.et_input, 6);
        viewIds.put(R.id.ll_progress, 7);
        viewIds.put(R.id.pb_progress, 8);
        viewIds.put(R.id.tv_progress, 9);
        viewIds.put(R.id.ll_bottom, 10);
        viewIds.put(R.id.tv_negative, 11);
        viewIds.put(R.id.tv_positive, 12);
    }

    // views
    public final EditText etInput;
    public final FrameLayout flContentContainer;
    public final LinearLayout llBottom;
    public final LinearLayout llContainer;
    public final LinearLayout llProgress;
    public final ProgressBar pbProgress;
    public final MaxHeightScrollView svContent;
    public final TextView tvContent;
    public final TintTextView tvNegative;
    public final TintTextView tvPositive;
    public final TextView tvProgress;
    public final TextView tvTitle;
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public DialogBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the views by slot. Each cast below must match the view class used in
        // the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIds);
        this.etInput = (EditText) bindings[6];
        this.flContentContainer = (FrameLayout) bindings[4];
        this.llBottom = (LinearLayout) bindings[10];
        this.llContainer = (LinearLayout) bindings[1];
        this.llProgress = (LinearLayout) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's layout tag is cleared; setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.pbProgress = (ProgressBar) bindings[8];
        this.svContent = (MaxHeightScrollView) bindings[3];
        this.tvContent = (TextView) bindings[5];
        this.tvNegative = (TintTextView) bindings[11];
        this.tvPositive = (TintTextView) bindings[12];
        this.tvProgress = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value leaves hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DialogBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not the dialog_base layout tag, null included, makes bind throw a
        // RuntimeException.
        if (!"layout/dialog_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBaseBinding(bindingComponent, view);
    }
}
