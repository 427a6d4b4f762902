/*
 * Binds the leaderboard header: app logo and title, three user blocks with avatars, and three
 * containers that each host an included leaderboards layout with its own binding. The parent keeps
 * those child bindings in step with itself. invalidateAll invalidates them, hasPendingBindings
 * asks them once its own flag is clear, and executeBindings runs them right after clearing its own
 * flag. Views are found through both an include table and an id table, and every slot number in
 * the static block must agree with the casts in the constructor.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemLeaderboardsHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized for all 15 slots. Each setIncludes call names a container slot (1, 2
        // or 3) and the slot its included layout's binding lands in (4, 5 or 6).
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"layout_leaderboards"}, new int[]{5}, new int[]{R.layout.layout_leaderboards});
        sIncludes.setIncludes(3, new String[]{"layout_leaderboards"}, new int[]{6}, new int[]{R.layout.layout_leaderboards});
        sIncludes.setIncludes(1, new String[]{"layout_leaderboards"}, new int[]{4}, new int[]{R.layout.layout_leaderboards});
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 14 are the id-found views; together with the root at 0, the containers at 1
        // to 3 and the includes at 4 to 6, they fill all 15 slots.
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.tv_app_title, 8);
        sViewsWithIds.put(R.id.user_two_layout, 9);
        sViewsWithIds.put(R.id.avatar_2, 10);
        sViewsWithIds.put(R.id.user_one_layout, 11);
        sViewsWithIds.put(R.id.avatar_1, 12);
        sViewsWithIds.put(R.id.user_three_layout, 13);
        sViewsWithIds.put(R.id.avatar_3, 14);
    }

    public final ForegroundImageView avatar1;
    public final ForegroundImageView avatar2;
    public final ForegroundImageView avatar3;
    public final ImageView logo;
    private final LinearLayout rootLayout;
    private final LinearLayout containerOne;
    private final LinearLayout containerTwo;
    private final LinearLayout containerThree;
    public final TextView tvAppTitle;
    public final LeaderboardsLayoutBinding leaderboardsOne;
    public final RelativeLayout userOneLayout;
    public final LeaderboardsLayoutBinding leaderboardsTwo;
    public final RelativeLayout userThreeLayout;
    public final LeaderboardsLayoutBinding leaderboardsThree;
    public final RelativeLayout userTwoLayout;
    private long mDirtyFlags = -1L;

    public ItemLeaderboardsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument declares three local field ids for observed fields; onFieldChange
        // still returns false for any of them.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        avatar1 = (ForegroundImageView) bindings[12];
        avatar2 = (ForegroundImageView) bindings[10];
        avatar3 = (ForegroundImageView) bindings[14];
        logo = (ImageView) bindings[7];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Slots 1 to 3 are not in the id table, so mapBindings finds them by their tags; those
        // tags are cleared here, as the root's is.
        containerOne = (LinearLayout) bindings[1];
        containerOne.setTag(null);
        containerTwo = (LinearLayout) bindings[2];
        containerTwo.setTag(null);
        containerThree = (LinearLayout) bindings[3];
        containerThree.setTag(null);
        tvAppTitle = (TextView) bindings[8];
        // The include tables decide placement: containerOne (slot 1) hosts slot 4, which is
        // leaderboardsThree, containerTwo (slot 2) hosts slot 5, leaderboardsOne, and
        // containerThree (slot 3) hosts slot 6, leaderboardsTwo.
        leaderboardsOne = (LeaderboardsLayoutBinding) bindings[5];
        // Registering each included binding as contained ties it to this binding, so a rebind
        // request from the child is routed through this parent.
        setContainedBinding(leaderboardsOne);
        userOneLayout = (RelativeLayout) bindings[11];
        leaderboardsTwo = (LeaderboardsLayoutBinding) bindings[6];
        setContainedBinding(leaderboardsTwo);
        userThreeLayout = (RelativeLayout) bindings[13];
        leaderboardsThree = (LeaderboardsLayoutBinding) bindings[4];
        setContainedBinding(leaderboardsThree);
        userTwoLayout = (RelativeLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 3 (value 8), above the three low bits that line up with the three
            // local field ids, so the flag is non-zero without marking any observed field as
            // changed.
            mDirtyFlags = 8;
        }
        // The children are invalidated before requestRebind, so the single scheduled pass finds
        // them dirty as well.
        leaderboardsThree.invalidateAll();
        leaderboardsOne.invalidateAll();
        leaderboardsTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This line runs only when this binding's own flag is zero. The children are asked outside
        // the lock, and the first child with pending work ends the check with true.
        return leaderboardsThree.hasPendingBindings()
                || leaderboardsOne.hasPendingBindings()
                || leaderboardsTwo.hasPendingBindings();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each included binding runs in the same pass, right after the parent's flag is cleared,
        // in the order three, one, two.
        executeBindingsOn(leaderboardsThree);
        executeBindingsOn(leaderboardsOne);
        executeBindingsOn(leaderboardsTwo);
    }

    public static ItemLeaderboardsHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other tag throws before any of the fifteen slots are cast.
        if (!"layout/item_leaderboards_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderboardsHeaderBinding(bindingComponent, view);
    }

}
