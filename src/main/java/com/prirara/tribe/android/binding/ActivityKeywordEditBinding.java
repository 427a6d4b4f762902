/*
 * Binds the keyword-editing screen, whose LinearLayout root holds the included title bar, a
 * keyword EditText, a create TextView and a RecyclerView of keywords. The static tables reserve
 * five slots in the mapBindings array, and the constructor casts each one back into a public field
 * and links the title binding as contained. Dirty tracking is one long guarded by this: all bits
 * set at first, 0x2 after invalidateAll, and zero after executeBindings, which then runs the
 * title's pending bindings.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ActivityKeywordEditBinding extends ViewDataBinding {
	
	  private final LinearLayout rootLayout;
	  public final RecyclerView rvKeywords;
	  public final EditText etKeyword;
	  public final TextView tvCreate;
	  
	  private static final ViewDataBinding.IncludedLayouts sIncludes;
	  
	  private static final SparseIntArray sViewsWithIds;
	  
	  @Override
	public boolean hasPendingBindings() {
		// True while any local dirty bit remains or the title binding reports pending work; false
		// only when both are clear.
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
	  
	private long mDirtyFlags = -1L;
	  
	static {
		ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(
				5);
		sIncludes = _sIncludes;
		_sIncludes.setIncludes(0, new String[] { "item_title_new" },
				new int[] { 1 }, new int[] { R.layout.item_title_new });
		sViewsWithIds = new SparseIntArray();
		// Slots 2 to 4 are given in this order, so et_keyword lands at 2, tv_create at 3 and
		// rv_keywords at 4; the constructor's casts rely on exactly these numbers.
		sViewsWithIds.put(R.id.et_keyword, 2);
		sViewsWithIds.put(R.id.tv_create, 3);
		sViewsWithIds.put(R.id.rv_keywords, 4);
	}

	public ActivityKeywordEditBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 5,
				sIncludes, sViewsWithIds);
		this.etKeyword = (EditText) bindings[2];
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.rvKeywords = (RecyclerView) bindings[4];
		this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
		setContainedBinding(this.itemTitleNew);
		this.tvCreate = (TextView) bindings[3];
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

	

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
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

  public static ActivityKeywordEditBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
    if (!"layout/activity_keyword_edit_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }
    return new ActivityKeywordEditBinding(bindingComponent, view);
  }
}
