/*
 * Gives typed access to the profile bio tab's root FrameLayout and its two TextViews, one for the
 * bio and one for the empty state. mapBindings fills a three-slot array once in the constructor,
 * and each field is cast from a fixed slot. No values are bound, so the lock-guarded dirty flag
 * only records whether a pass is due.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for fragment_personal_bio.xml, the bio tab of a profile: the bio text or an empty text.
 */
public class FragmentPersonalBioBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bio, 1);
        // tvBio reads slot 1 and tvEmpty reads slot 2. Swapping these numbers would still cast,
        // since both are TextViews, but the two fields would point at each other's views.
        sViewsWithIds.put(R.id.tv_empty, 2);
    }

    private final FrameLayout rootLayout;
    public final TextView tvBio;
    public final TextView tvEmpty;
    /**
     * -1L sets every bit, so pending work is reported before the first invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalBioBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, then the views with ids at 1 to 2 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag string checked by bind; setRootTag then stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        this.tvBio = (TextView) bindings[1];
        this.tvEmpty = (TextView) bindings[2];
        setRootTag(root);
        // Runs after all fields are assigned; it sets the flag and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is the only flag used.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock makes a clear done by executeBindings on another thread visible here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static FragmentPersonalBioBinding bind(View view, DataBindingComponent bindingComponent) {
        // Both a null tag and another layout's tag are rejected, because equals is called on the
        // literal. The message includes the tag found.
        if (!"layout/fragment_personal_bio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalBioBinding(bindingComponent, view);
    }
}
