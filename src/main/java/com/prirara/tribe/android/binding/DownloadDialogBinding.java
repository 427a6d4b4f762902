/*
 * Gives typed access to the views of the download dialog layout. The constructor finds the root
 * LinearLayout and the ProgressBar in the inflated tree and exposes the progress bar for callers
 * to drive directly. No variables are declared, so setVariable rejects every id and
 * executeBindings only clears the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prirara.tribe.android.R;

//dialog_download.xml
public class DownloadDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the progress bar's resource id to slot 1 of the array that mapBindings fills; slot 0
     * holds the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_download, 1);
    }

    private final LinearLayout rootLayout;
    public final ProgressBar downloadProgress;
    private long mDirtyFlags = -1L;

    public DownloadDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The count 2 sizes that array: one slot for the root and one for pb_download.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings read the root's layout tag to place it at slot 0, so the tag is cleared once
        // lookup is done, before setRootTag attaches this binding to the view.
        this.rootLayout.setTag(null);
        this.downloadProgress = (ProgressBar) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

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

    public static DownloadDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag set at inflation. Any other view, or one with no tag,
        // fails with a RuntimeException that names the tag it found.
        if (!"layout/dialog_download_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadDialogBinding(bindingComponent, view);
    }
}
