/*
 * Wraps the inflated member-picker row layout, exposing its avatar ImageView and nickname TextView
 * as typed fields. The constructor fills a three-slot array by id, casts the slots into fields,
 * clears the root's layout tag, attaches itself to the root and requests a first pass. No data is
 * bound, so the dirty flag, guarded by the object's lock, is the only state that changes after
 * construction.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for item_chat_select_member.xml, a row for picking one member: avatar and nickname.
 */
public class ChatSelectMemberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // iv_avatar maps to slot 1 and tv_nickname to slot 2, and these are the indices the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
    }

    public final ImageView ivAvatar;
    private final RelativeLayout rootLayout;
    public final TextView tvNickname;
    /**
     * -1 before construction finishes, 1 while a pass is pending, 0 after it runs.
     */
    private long mDirtyFlags = -1L;

    public ChatSelectMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields means the base class never reports field changes to this binding.
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, then the views with ids at 1 to 2 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The avatar must be an ImageView and the nickname a TextView in the layout, or these
        // casts throw.
        this.ivAvatar = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag means bind rejects this view if it is passed in again.
        this.rootLayout.setTag(null);
        this.tvNickname = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Queues the pass; hasPendingBindings stays true until executeBindings sets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static ChatSelectMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still tagged as item_chat_select_member is accepted; any other tag, or null,
        // throws.
        if (!"layout/item_chat_select_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatSelectMemberBinding(bindingComponent, view);
    }
}
