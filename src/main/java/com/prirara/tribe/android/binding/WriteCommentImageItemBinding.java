/*
 * Gives typed access to an image item's views: the image, a loading progress bar, a retry icon and
 * a delete icon, all inside a FrameLayout root. The static bind method checks the root's tag and
 * builds the binding. The constructor maps five slots, casts each view to its widget type,
 * attaches the binding to the root and requests a first rebind. No variables or observed fields
 * exist, so the dirty flag is the only state.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirara.tribe.android.R;

public class WriteCommentImageItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.iv_retry, 3);
        // Put order sets the slot numbers: iv_delete gets 4, so deleteImage is read from
        // bindings[4] even though it is declared first.
        sViewsWithIds.put(R.id.iv_delete, 4);
    }

    public final ImageView deleteImage;
    public final ImageView image;
    public final ImageView retryImage;
    /**
     * A support-library progress bar, cast from slot 2, where pb_loading is mapped.
     */
    public final ContentLoadingProgressBar loadingProgress;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public WriteCommentImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deleteImage = (ImageView) bindings[4];
        this.image = (ImageView) bindings[1];
        this.retryImage = (ImageView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (ContentLoadingProgressBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets the single dirty bit; requestRebind below then schedules executeBindings.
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

    public static WriteCommentImageItemBinding bindWriteCommentImageItem(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_write_comment_image_0".equals(view.getTag())) {
            // Rejects a null tag or any other tag before the constructor's casts can run.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WriteCommentImageItemBinding(bindingComponent, view);
    }
}
