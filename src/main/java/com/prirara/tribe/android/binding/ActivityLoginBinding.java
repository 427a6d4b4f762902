/*
 * Collects the login screen's views inside a LinearLayout root: a back image, a title, phone
 * number and password fields with their clear and visibility-toggle icons, a forgot-password text
 * and a tinted login view. The id table gives each of these eight views a slot from 1 to 8 in the
 * nine-slot array that mapBindings fills, and the constructor reads every slot into a public
 * field. Beyond dirty-flag bookkeeping there is no binding logic, so the object serves for direct
 * view access.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class ActivityLoginBinding extends ViewDataBinding {
	
	
	  public final ImageView clearPhoneNumber;
	  public final TextView forgetPassword;
	  public final ImageView ivBack;
	  public final ImageView ivTogglePasswordVisibility;
	  public final TintTextView loginLogin;
	  private final LinearLayout rootLayout;
	  public final EditText passwordEdit;
	  public final EditText phoneNumberEdit;
	  public final TextView title;
	  
	  private static final ViewDataBinding.IncludedLayouts sIncludes;
	  
	  @Override
	public boolean hasPendingBindings() {
		// Only the local flags count; this layout has no contained binding.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	  
	private static final SparseIntArray sViewsWithIds;
	  
	private long mDirtyFlags = -1L;
	  
	static {
		ViewDataBinding.IncludedLayouts _sIncludes = null;
		sIncludes = _sIncludes;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_back, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.phone_number_edit, 3);
		sViewsWithIds.put(R.id.clear_phone_number, 4);
		sViewsWithIds.put(R.id.password_edit, 5);
		sViewsWithIds.put(R.id.iv_toggle_password_visibility, 6);
		sViewsWithIds.put(R.id.forget_password, 7);
		sViewsWithIds.put(R.id.login_login, 8);
	}

	public ActivityLoginBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		// Nine is the highest slot used, 8 for login_login, plus one.
		final Object[] bindings = mapBindings(bindingComponent, root, 9,
				sIncludes, sViewsWithIds);
		this.clearPhoneNumber = (ImageView) bindings[4];
		this.forgetPassword = (TextView) bindings[7];
		this.ivBack = (ImageView) bindings[1];
		this.ivTogglePasswordVisibility = (ImageView) bindings[6];
		this.loginLogin = (TintTextView) bindings[8];
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the marker tag that bind looked for, now that mapBindings is done with it.
		this.rootLayout.setTag(null);
		this.passwordEdit = (EditText) bindings[5];
		this.phoneNumberEdit = (EditText) bindings[3];
		this.title = (TextView) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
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
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public static ActivityLoginBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A mismatched or missing tag stops construction with a RuntimeException that names the
		// tag found.
		if (!"layout/activity_login_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ActivityLoginBinding(bindingComponent, view);
	}
}
