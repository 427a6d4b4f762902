/*
 * Binds the edit-profile screen: a LinearLayout root holding an included title bar plus avatar,
 * nickname, background, gallery tip, cover and introduction views, all found by id. The
 * eleven-slot array produced by mapBindings is the shared map: the static block assigns each id a
 * slot, and the constructor reads the same slots back into typed public fields. No variables or
 * observables exist, so setVariable and onFieldChange reject everything. A rebind only clears the
 * dirty flags before running the title binding's pending work.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ActivityEditProfileBinding extends ViewDataBinding {
  public final ImageView avatar;
  public final RelativeLayout avatarLayout;
  public final RelativeLayout changeBackground;
  public final ImageView clearText;
  public final LinearLayout coverLayout;
  private final LinearLayout rootLayout;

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

private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the layout declares no variables, so no id is accepted.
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

private long mDirtyFlags = -1L;
  
  static {
    // Eleven slots: root 0, title include 1, and nine id-only views at 2 through 10; adding a view
    // means raising this number and the mapBindings count and adding a cast in the constructor.
    ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes = _sIncludes;
    _sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_layout, 2);
    sViewsWithIds.put(R.id.avatar, 3);
    sViewsWithIds.put(R.id.nickname_edit, 4);
    sViewsWithIds.put(R.id.clear_text, 5);
    sViewsWithIds.put(R.id.change_background, 6);
    sViewsWithIds.put(R.id.wall_title, 7);
    sViewsWithIds.put(R.id.tv_gallery_tip, 8);
    sViewsWithIds.put(R.id.cover_layout, 9);
    sViewsWithIds.put(R.id.personal_introduction_edit, 10);
  }
  
  public ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.avatar = (ImageView) bindings[3];
    this.avatarLayout = (RelativeLayout) bindings[2];
    this.changeBackground = (RelativeLayout) bindings[6];
    // clear_text was given slot 5 in the static block, so it is read from bindings[5]; a slot
    // holding another view type would make this cast throw ClassCastException.
    this.clearText = (ImageView) bindings[5];
    this.coverLayout = (LinearLayout) bindings[9];
    this.itemTitleNew = (ItemTitleNewBinding) bindings[1];
    setContainedBinding(this.itemTitleNew);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nicknameEdit = (EditText) bindings[4];
    this.personalIntroductionEdit = (EditText) bindings[10];
    this.tvGalleryTip = (TextView) bindings[8];
    this.wallTitle = (TextView) bindings[7];
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks the whole layout dirty; it goes back to zero in executeBindings.
        mDirtyFlags = 0x2L;
    }
    itemTitleNew.invalidateAll();
    requestRebind();
  }

  public final ItemTitleNewBinding itemTitleNew;

  public static ActivityEditProfileBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
    if (!"layout/activity_edit_profile_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
    }
    return new ActivityEditProfileBinding(bindingComponent, view);
  }

    public final EditText nicknameEdit;
    public final EditText personalIntroductionEdit;
    public final TextView tvGalleryTip;
    public final TextView wallTitle;
}
