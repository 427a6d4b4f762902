/*
 * Exposes the feed screen's FrameLayout container and the binding of its included title bar, over
 * a LinearLayout root. mapBindings fills a three-slot array from the static include and id tables,
 * and the constructor turns slots 1 and 2 into fields. Dirty flags start with all bits set, are
 * reset to 0x2 by invalidateAll and cleared by executeBindings, which then hands off to the title
 * binding.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class ActivityFeedBinding extends ViewDataBinding {
  private final LinearLayout rootLayout;
  public final FrameLayout container;
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  static {
    // Three slots, because the root, the title include and the container are the only views this
    // class keeps.
    ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes = _sIncludes;
    _sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
  }
  
  public ActivityFeedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (FrameLayout) bindings[2];
    this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
    setContainedBinding(this.itemTitleNew);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the layout and the title dirty and requests a rebind, so executeBindings runs on a
    // later frame.
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    itemTitleNew.invalidateAll();
    requestRebind();
  }
  
  @Override
public boolean hasPendingBindings() {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

protected void executeBindings() {
    // Only the flag reset matters here; the layout has no expressions of its own, so the included
    // title's pending bindings are the sole work.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    executeBindingsOn(itemTitleNew);
  }
  public final ItemTitleNewBinding itemTitleNew;

  public static ActivityFeedBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
    if (!"layout/activity_feed_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }
    return new ActivityFeedBinding(bindingComponent, view);
  }
}
