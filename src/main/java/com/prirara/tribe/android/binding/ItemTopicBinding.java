/*
 * Gives a topic row typed access to its avatar, title, level text, lock and check icons, and
 * description. Six ids fill slots 1 to 6, with the root in slot 0. The constructor casts each slot
 * after one mapBindings walk, clears the root's layout tag and attaches itself to the root. bind
 * checks the tag first. With no variables or observed fields, invalidation sets the pending flag
 * to 1 and executeBindings clears it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemTopicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ForegroundImageView avatar;
    public final ImageView checkImage;
    public final TextView levelText;
    public final ImageView lockImage;
    public final TextView description;
    public final TextView titleText;
    /**
     * Private, so callers get the root through getRoot() from the base class.
     */
    private final RelativeLayout root;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.level_text, 3);
        sViewsWithIds.put(R.id.lock_image, 4);
        sViewsWithIds.put(R.id.check_image, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
    }

    public ItemTopicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 is the root plus six id slots. avatar must be a ForegroundImageView, while
        // lock_image and check_image only need to be ImageViews.
        Object[] views = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (ForegroundImageView) views[1];
        this.checkImage = (ImageView) views[5];
        this.levelText = (TextView) views[3];
        this.lockImage = (ImageView) views[4];
        this.root = (RelativeLayout) views[0];
        // Clearing the layout tag means bind on this root a second time throws.
        this.root.setTag(null);
        this.description = (TextView) views[6];
        this.titleText = (TextView) views[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the flag read. The return false after it gives the same result as
        // the rows that return inside the lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so any variable id returns false.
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
     * Only a root tagged with this exact string is accepted. Anything else, null included, throws.
     */
    public static ItemTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_topic_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopicBinding(bindingComponent, view);
    }
}
