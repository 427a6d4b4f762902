/*
 * Gives typed access to one row's views: an avatar ImageView with a second ImageView over it, a
 * name TextView, a level ImageView, a follow TextView and an arrow ImageView. The constructor maps
 * the six ids and the root in one pass, clears the root's tag, attaches itself with setRootTag and
 * schedules a rebind. No data is bound, so executeBindings only clears the dirty flag.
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

public class ItemFollowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.avatar_cover, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.level, 4);
        sViewsWithIds.put(R.id.followText, 5);
        // arrow takes slot 6, the highest, which sets the array size of 7 used below.
        sViewsWithIds.put(R.id.arrow, 6);
    }

    public final ImageView arrowImage;
    public final ImageView avatarCoverImage;
    public final ImageView avatarImage;
    public final TextView followText;
    public final ImageView levelImage;
    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;
    public final TextView nameText;

    public ItemFollowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // A slot whose id is not found in the inflated tree stays null, and so does the field read
        // from it.
        this.arrowImage = (ImageView) bindings[6];
        this.avatarImage = (ImageView) bindings[1];
        this.avatarCoverImage = (ImageView) bindings[2];
        this.followText = (TextView) bindings[5];
        this.levelImage = (ImageView) bindings[4];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until the scheduled executeBindings sets the flag to 0.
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
        // Rejects every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemFollowBinding bindFollowItem(View view, DataBindingComponent component) {
        // Any other tag, null included, ends in a RuntimeException naming that tag.
        if (!"layout/item_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFollowBinding(component, view);
    }
}
