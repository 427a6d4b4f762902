/*
 * Gives the create-chat screen typed access to its root layout, its RecyclerView list and the
 * binding of the included title bar. Static setup fixes the three slots that mapBindings fills:
 * the root at 0, the title include at 1 and the list, found by id, at 2. Construction casts those
 * slots, wires the include as a contained binding and schedules a first rebind. Executing bindings
 * only resets this object's dirty flags and then runs the title's own pending bindings.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

public class ActivityCreateChatBinding extends ViewDataBinding {
  private final RelativeLayout rootLayout;
  public final RecyclerView createChatList;
  
  @Override
public boolean hasPendingBindings() {
	// Reports pending work while this binding's flags are nonzero, which holds from construction
	// until the first executeBindings, or while the included title still has work of its own.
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
  
private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  static {
    ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes = _sIncludes;
    _sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_create_chat, 2);
  }
  
  public ActivityCreateChatBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
    // Makes this binding the container of the title binding, which executeBindings then drives
    // through executeBindingsOn.
    setContainedBinding(this.itemTitleNew);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.createChatList = (RecyclerView) bindings[2];
    setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    executeBindingsOn(itemTitleNew);
  }
  public final ItemTitleNewBinding itemTitleNew;

  public static ActivityCreateChatBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
    if (!"layout/activity_create_chat_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }
    return new ActivityCreateChatBinding(bindingComponent, view);
  }
}
