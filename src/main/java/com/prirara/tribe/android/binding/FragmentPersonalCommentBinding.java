/*
 * Holds the profile message board tab's views: the RelativeLayout root, a pick-image ImageView,
 * the comment bar TextView, a SwipeRefreshLayout and the RecyclerView it wraps. The constructor
 * fills a five-slot array once with mapBindings and casts each field from the slot given in
 * sViewsWithIds. Unlike most of these bindings, the root is a public field here. The binding
 * declares no variables, so the dirty flag, guarded by the instance lock, only says whether a pass
 * is pending.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for fragment_personal_comment.xml, the message board tab of a profile: a refreshable
 * list above a comment bar with an image button.
 */
public class FragmentPersonalCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must match the casts in the constructor. The types differ (ImageView,
        // TextView, SwipeRefreshLayout, RecyclerView), so moving an id here without changing the
        // cast throws ClassCastException.
        sViewsWithIds.put(R.id.pick_image_button, 1);
        sViewsWithIds.put(R.id.comment_bar, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public final TextView commentBar;
    public final ImageView pickImageButton;
    public final RecyclerView recyclerView;
    /**
     * Public, so callers can reach the root as a RelativeLayout without casting the result of
     * getRoot.
     */
    public final RelativeLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * All bits are set at first, so the binding counts as pending before invalidateAll narrows the
     * value to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0, then the views with ids at 1 to 4 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentBar = (TextView) bindings[2];
        this.pickImageButton = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag string that bind checked; setRootTag then attaches the binding to
        // the root.
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        // Called only after every field is set; it marks the binding dirty and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag; any nonzero value means a pass is due.
            mDirtyFlags = 1L;
        }
        // Defers the work to a later executeBindings, so several invalidations lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock shows a clear made by executeBindings on another thread.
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

    public static FragmentPersonalCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails as well, because equals is called on the literal. The exception shows
        // the tag that was found.
        if (!"layout/fragment_personal_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalCommentBinding(bindingComponent, view);
    }
}
