/*
 * Exposes the views of an inflated leaderboard layout as typed fields: a nickname, a level block
 * with a custom level progress view and level image, a title and a description. The static bind
 * method checks the root's tag. The constructor maps seven slots, casts each view by index and
 * schedules a first rebind. The layout declares no variables or observable fields, so binding work
 * comes down to clearing the dirty flag.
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
import com.prirara.tribe.android.ui.widget.LevelProgressView;

public class LeaderboardsLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow this put order, not the field order below. For example, nickname_tv
        // is 1, so nicknameText reads bindings[1], and description is 6.
        sViewsWithIds.put(R.id.nickname_tv, 1);
        sViewsWithIds.put(R.id.level_layout, 2);
        sViewsWithIds.put(R.id.level_view, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.level_image, 5);
        sViewsWithIds.put(R.id.description, 6);
    }

    public final TextView description;
    public final ImageView levelImage;
    public final RelativeLayout levelLayout;
    /**
     * Holds the app's own LevelProgressView. The cast from bindings[3] fails if the layout places
     * a different view type under level_view.
     */
    public final LevelProgressView levelView;
    private final RelativeLayout rootLayout;
    public final TextView nicknameText;
    public final TextView title;
    private long dirtyFlags = -1L;

    public LeaderboardsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.description = (TextView) bindings[6];
        this.levelImage = (ImageView) bindings[5];
        this.levelLayout = (RelativeLayout) bindings[2];
        this.levelView = (LevelProgressView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[1];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    public static LeaderboardsLayoutBinding bindLeaderboardsLayout(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_leaderboards_0".equals(view.getTag())) {
            // A mismatched or null tag throws here, so a wrong view never reaches the
            // constructor's casts.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaderboardsLayoutBinding(bindingComponent, view);
    }
}
