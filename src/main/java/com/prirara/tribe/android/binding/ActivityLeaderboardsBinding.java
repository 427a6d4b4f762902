/*
 * Gives the leaderboards screen typed access to a back image, a segmented tab group with three
 * segmented buttons, and a ViewPager, under a RelativeLayout root. There is no included layout, so
 * all six non-root views are found through the id table and read from slots 1 to 6 of the
 * mapBindings result. The dirty-flag word is the only shared state: invalidateAll sets it to 0x1,
 * hasPendingBindings tests it, and executeBindings zeroes it and has no other work.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.segmented.SegmentedButton;
import com.prirara.tribe.android.ui.widget.segmented.SegmentedButtonGroup;

public class ActivityLeaderboardsBinding extends ViewDataBinding {
  public final SegmentedButton daysButton;
  public final SegmentedButton helloofframeButton;
  public final SegmentedButton hoursButton;
  public final SegmentedButtonGroup leaderBoardsTab;
  private final RelativeLayout rootLayout;
  public final ViewPager viewPager;
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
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
	// Reads and zeroes the flags in one locked step, so an invalidateAll on another thread cannot
	// slip in between the read and the reset.
	long dirtyFlags = 0;
	synchronized (this) {
		dirtyFlags = mDirtyFlags;
		mDirtyFlags = 0;
	}
}

@Override
public boolean hasPendingBindings() {
	synchronized (this) {
		if (mDirtyFlags != 0) {
			return true;
		}
	}
	return false;
}

private long mDirtyFlags = -1L;
  
  static {
    // No includes in this layout, hence the null table.
    ViewDataBinding.IncludedLayouts _sIncludes = null;
    sIncludes = _sIncludes;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_image, 1);
    sViewsWithIds.put(R.id.leader_boards_tab, 2);
    sViewsWithIds.put(R.id.hours_button, 3);
    sViewsWithIds.put(R.id.days_button, 4);
    sViewsWithIds.put(R.id.helloofframe_button, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }
  
  public ActivityLeaderboardsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Seven slots: the root plus six views; back_image, the first id entry, becomes bindings[1]
    // below.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.backImage = (ImageView) bindings[1];
    this.daysButton = (SegmentedButton) bindings[4];
    this.helloofframeButton = (SegmentedButton) bindings[5];
    this.hoursButton = (SegmentedButton) bindings[3];
    this.leaderBoardsTab = (SegmentedButtonGroup) bindings[2];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.viewPager = (ViewPager) bindings[6];
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized(this) {
        // The lowest bit is enough here, since the base class was given zero local field slots.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  
  
 
  public final ImageView backImage;

  public static ActivityLeaderboardsBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
    if (!"layout/activity_leaderboards_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }
    return new ActivityLeaderboardsBinding(bindingComponent, view);
  }
}
