/*
 * Exposes a RecyclerView and a DrawableCenterTextView, both reached through one mapBindings pass.
 * The constructor, invalidateAll and executeBindings follow one cycle. The flags go from -1 to 1
 * during construction, then to 0 when the scheduled rebind runs. With no variables or observed
 * fields, the binding never writes to its views.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.DrawableCenterTextView;

public class ItemCreateChatMemberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_create_chat, 1);
        sViewsWithIds.put(R.id.tv_view_all_member, 2);
    }

    public final RecyclerView membersList;
    public final DrawableCenterTextView viewAllMemberText;
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ItemCreateChatMemberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: root 0, rv_create_chat 1 and tv_view_all_member 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.membersList = (RecyclerView) bindings[1];
        this.viewAllMemberText = (DrawableCenterTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a
        // change made on one thread is seen on another.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemCreateChatMemberBinding bindCreateChatMember(View view, DataBindingComponent component) {
        // view.getTag() may be null, and in that case the message ends in "null".
        if (!"layout/item_create_chat_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreateChatMemberBinding(component, view);
    }
}
