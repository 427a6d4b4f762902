/*
 * Binds a screen with login and register views placed above a ViewPager and its circle page
 * indicator, under a RelativeLayout root. Five views are located by id into slots 1 to 5 of a
 * six-slot array, with no included layouts. The constructor fills the fields, stores this binding
 * on the root and calls invalidateAll, which sets the single dirty bit 0x1 and requests a rebind.
 * executeBindings later clears that bit, so hasPendingBindings stays false until the next
 * invalidateAll.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

import me.relex.circleindicator.CircleIndicator;

public class ActivityLoginRegisterBinding extends ViewDataBinding {
	
	public final CircleIndicator indicator;
	public final TextView loginRegisterLogin;
	public final TintTextView loginRegisterRegister;
	private final RelativeLayout rootLayout;
	public final ViewPager pager;
	public final LinearLayout pagerLayout;
	
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Starts with every bit set, so the binding counts as pending until executeBindings first
	 * runs.
	 */
	private long mDirtyFlags = -1L;
	static {
		ViewDataBinding.IncludedLayouts _sIncludes = null;
		sIncludes = _sIncludes;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.login_register_login, 1);
		sViewsWithIds.put(R.id.login_register_register, 2);
		sViewsWithIds.put(R.id.pager_layout, 3);
		sViewsWithIds.put(R.id.pager, 4);
		sViewsWithIds.put(R.id.indicator, 5);
	}

	public ActivityLoginRegisterBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 6,
				sIncludes, sViewsWithIds);
		this.indicator = (CircleIndicator) bindings[5];
		this.loginRegisterLogin = (TextView) bindings[1];
		this.loginRegisterRegister = (TintTextView) bindings[2];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.pager = (ViewPager) bindings[4];
		this.pagerLayout = (LinearLayout) bindings[3];
		// Attaches this binding to the root view so it can later be looked up from that view.
		setRootTag(root);
		invalidateAll();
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
		// The flags are only cleared; with no expressions or includes there is nothing else to
		// apply.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	 public static ActivityLoginRegisterBinding bind(View view,
             DataBindingComponent bindingComponent) {
		if (!"layout/activity_login_register_0".equals(view.getTag())) {
				throw new RuntimeException("view tag isn't correct on view:"
						+ view.getTag());
		}
		return new ActivityLoginRegisterBinding(bindingComponent, view);
	 }
}
