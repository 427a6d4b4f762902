/*
 * Holds the views of the image preview screen under a FrameLayout root: a FixedViewPager, a title
 * bar with back, title, share and download controls, and a plain top view. Nothing is included
 * from other layouts, so the include table stays null and only the id table maps views to slots 1
 * to 7. With no local fields, variables or includes, executing bindings just clears the dirty
 * flags. Its value to callers is the typed view references.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.fixed.FixedViewPager;

public class ActivityImagePreviewBinding extends ViewDataBinding {
	public final TextView title;
	public final ImageView share;
	public final ImageView download;
	public final ImageView backImage;
	public final FixedViewPager viewPager;
	private final FrameLayout rootLayout;
	public final FrameLayout titleLayout;
	public final View topView;
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;
	static {
		// Null because the layout includes no other layouts; mapBindings then relies on the id
		// table alone.
		ViewDataBinding.IncludedLayouts _sIncludes = null;
		sIncludes = _sIncludes;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_pager, 1);
		sViewsWithIds.put(R.id.title_layout, 2);
		sViewsWithIds.put(R.id.back_image, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.share, 5);
		sViewsWithIds.put(R.id.download, 6);
		sViewsWithIds.put(R.id.top_view, 7);
	}

	public ActivityImagePreviewBinding(DataBindingComponent bindingComponent,
			View root) {
		// Zero local field slots, so invalidateAll uses the lowest bit, 0x1, as its dirty marker.
		super(bindingComponent, root, 0);
		// Eight slots: the root at 0 and seven views found by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 8,
				sIncludes, sViewsWithIds);
		this.backImage = (ImageView) bindings[3];
		this.download = (ImageView) bindings[6];
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.share = (ImageView) bindings[5];
		this.title = (TextView) bindings[4];
		this.titleLayout = (FrameLayout) bindings[2];
		this.topView = (View) bindings[7];
		this.viewPager = (FixedViewPager) bindings[1];
		setRootTag(root);
		invalidateAll();
	}


	@Override
	public boolean hasPendingBindings() {
		// With no included binding to consult, only this object's flags decide the answer.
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

	public static ActivityImagePreviewBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/activity_image_preview_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ActivityImagePreviewBinding(bindingComponent, view);
	}
}
