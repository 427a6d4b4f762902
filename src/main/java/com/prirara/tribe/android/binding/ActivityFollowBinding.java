/*
 * Wraps the follow screen's layout: a LinearLayout root containing the included title bar and a
 * RecyclerView list. Static tables place the title binding at slot 1 and the list at slot 2 of the
 * array mapBindings returns. Because each slot is fixed, the constructor can read them back in any
 * order. The dirty-flag word is the state these methods share, guarded by synchronizing on this:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class ActivityFollowBinding extends ViewDataBinding {
	
	  private final LinearLayout rootLayout;
	  public final RecyclerView followList;
	  private static final ViewDataBinding.IncludedLayouts sIncludes;
	  
	  @Override
	public boolean hasPendingBindings() {
		// Checks the local flags under the same lock that invalidateAll and executeBindings use,
		// then falls back to the title binding's own state.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (itemTitleNew.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	  
	private static final SparseIntArray sViewsWithIds;
	  
	private long mDirtyFlags = -1L;
	  
	static {
		ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(
				3);
		sIncludes = _sIncludes;
		_sIncludes.setIncludes(0, new String[] { "item_title_new" },
				new int[] { 1 }, new int[] { R.layout.item_title_new });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.follow_list, 2);
	}

	public ActivityFollowBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 3,
				sIncludes, sViewsWithIds);
		this.followList = (RecyclerView) bindings[2];
		this.rootLayout = (LinearLayout) bindings[0];
		// The root's marker tag has served mapBindings and is removed here.
		this.rootLayout.setTag(null);
		this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
		setContainedBinding(this.itemTitleNew);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		itemTitleNew.invalidateAll();
		requestRebind();
	}

	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.databinding.ViewDataBinding#executeBindings()
	 */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		executeBindingsOn(itemTitleNew);
	}
  public final ItemTitleNewBinding itemTitleNew;

  public static ActivityFollowBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
    // Only a view still carrying this layout's marker tag is accepted; any other tag, including
    // null, throws with the tag in the message.
    if (!"layout/activity_follow_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }
    return new ActivityFollowBinding(bindingComponent, view);
  }
}
