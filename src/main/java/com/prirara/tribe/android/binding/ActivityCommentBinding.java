/*
 * Holds direct references to the views of the comment screen and to the binding of its included
 * title bar, so callers reach them without searching the view tree. The static block records where
 * each view lands in the array that mapBindings fills, and the constructor casts those slots into
 * the public fields and then marks everything dirty. No variables or observable fields are
 * declared here, so a rebind only clears this binding's dirty flags and forwards execution to the
 * included title binding. bind is the checked entry point for a root view that is already
 * inflated.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.richeditor.RichTextEditor;

public class ActivityCommentBinding extends ViewDataBinding {
	
	  private final RelativeLayout rootLayout;
	  
	public final TextView gallery;
	public final ItemTitleNewBinding itemTitleNew;
	public final RichTextEditor richEditor;
	public final RelativeLayout bottomLayout;
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;
	static {
		// Sized 5 because the root takes slot 0, the included title binding slot 1 and the three
		// views found by id slots 2 to 4; the same count goes to mapBindings.
		ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(
				5);
		sIncludes = _sIncludes;
		// The title layout sits directly under the root, slot 0, and its binding object is placed
		// in slot 1.
		_sIncludes.setIncludes(0, new String[] { "item_title_new" },
				new int[] { 1 }, new int[] { R.layout.item_title_new });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_bottom, 2);
		sViewsWithIds.put(R.id.gallery, 3);
		sViewsWithIds.put(R.id.rich_editor, 4);
	}

	public ActivityCommentBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 5,
				sIncludes, sViewsWithIds);
		this.gallery = (TextView) bindings[3];
		this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
		setContainedBinding(this.itemTitleNew);
		this.rootLayout = (RelativeLayout) bindings[0];
		// Removes the layout marker tag from the root once mapBindings has read it.
		this.rootLayout.setTag(null);
		this.richEditor = (RichTextEditor) bindings[4];
		this.bottomLayout = (RelativeLayout) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value makes hasPendingBindings report true; 0x2 sits just above the
			// single local field slot passed to the base constructor.
			mDirtyFlags = 0x2L;
		}
		itemTitleNew.invalidateAll();
		requestRebind();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.databinding.ViewDataBinding#hasPendingBindings()
	 */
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

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		executeBindingsOn(itemTitleNew);
	}
 
	public static ActivityCommentBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/activity_comment_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ActivityCommentBinding(bindingComponent, view);
	}
	
}
