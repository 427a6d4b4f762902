/*
 * Gives typed access to one item's views: a cover ImageView, like and comment TextViews, a snippet
 * and a title. The constructor fills the fields from one mapBindings pass, registers itself with
 * setRootTag and calls invalidateAll so that a rebind is scheduled. No variables are declared, so
 * setVariable returns false for every id and the only state is the dirty flag.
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

public class FeedSuperCellBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.tv_like, 2);
        sViewsWithIds.put(R.id.tv_comment, 3);
        sViewsWithIds.put(R.id.snippet, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    public final ImageView coverImage;
    private final RelativeLayout mRoot;
    public final TextView commentText;
    public final TextView likeText;
    private long mDirtyFlags = -1L;
    public final TextView snippetText;
    public final TextView title;

    public FeedSuperCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots, the root at 0 and the five ids at 1 to 5. Each cast below must
        // match the view type declared in the layout, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.snippetText = (TextView) bindings[4];
        this.title = (TextView) bindings[5];
        this.commentText = (TextView) bindings[3];
        this.likeText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because the layout declares no variable, telling the caller the id was not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, which is what the 0 passed to super means, so no change ever
        // triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FeedSuperCellBinding bindFeedSuperCellItem(View view, DataBindingComponent component) {
        if (!"layout/item_feed_super_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedSuperCellBinding(component, view);
    }
}
