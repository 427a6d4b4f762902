/*
 * Binds a photo-wall cell: a RelativeLayout root holding an image and a flag image. The two ids
 * map to slots 1 and 2, with the root in slot 0. The constructor casts them, clears the root tag
 * and stores itself on the root. bind only accepts a view tagged for this layout. The dirty flag
 * is the only state, and executeBindings has no view to update beyond clearing it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

public class ItemPhotoWallBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView image;
    public final ImageView imageFlag;
    /**
     * Private, so other code reaches the cell's root through getRoot() from the base class.
     */
    private final RelativeLayout root;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.image_flag, 2);
    }

    public ItemPhotoWallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus image and image_flag. Both must be ImageViews for the casts that
        // follow.
        Object[] views = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) views[1];
        this.imageFlag = (ImageView) views[2];
        this.root = (RelativeLayout) views[0];
        // Clearing the tag bind checked means a second bind on this view throws.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind, which for this cell only resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {

                return true;
            }
            return false;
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
            long flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Throws for any tag other than this layout's marker string, including null.
     */
    public static ItemPhotoWallBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_photo_wall_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhotoWallBinding(bindingComponent, view);
    }
}
