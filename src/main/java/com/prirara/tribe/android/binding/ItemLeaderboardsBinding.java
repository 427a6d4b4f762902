/*
 * Exposes the views of one leaderboard row inside a LinearLayout root: rank text, avatar,
 * nickname, level icon and description. The children come from the id table in the static block,
 * and the root is the only view whose tag is cleared. No variables or observed fields are
 * declared, so the binding never pushes data into the views itself. Callers write to the public
 * fields, and the dirty flag only records whether a rebind is pending.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemLeaderboardsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the constructor; if the layout gives a view a
        // different type, the cast fails with a ClassCastException when the row is bound.
        sViewsWithIds.put(R.id.rank, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.level, 4);
        sViewsWithIds.put(R.id.description, 5);
    }

    public final ForegroundImageView avatar;
    public final TextView description;
    public final ImageView levelIcon;
    private final LinearLayout rootLayout;
    public final TextView nickname;
    public final TextView rank;
    private long mDirtyFlags = -1L;

    public ItemLeaderboardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        avatar = (ForegroundImageView) bindings[2];
        description = (TextView) bindings[5];
        // R.id.level maps to slot 4, so the ImageView with that id is exposed under the field
        // levelIcon.
        levelIcon = (ImageView) bindings[4];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        nickname = (TextView) bindings[3];
        rank = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // No variable ids are known here, so every call returns false and the value is not stored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemLeaderboardsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderboardsBinding(bindingComponent, view);
    }

}
