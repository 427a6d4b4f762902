/*
 * Gives typed access to one cell's views: two ForegroundImageViews for avatar and operation, and a
 * nickname TextView. The constructor collects them with mapBindings, clears the root's tag, stores
 * itself on the root with setRootTag and requests a rebind. Because the layout has no variables, a
 * rebind only resets the dirty flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemCreateChatMemberGridBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_operation, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
    }

    public final ForegroundImageView avatarImage;
    public final ForegroundImageView operationImage;
    private final LinearLayout mRoot;
    public final TextView nicknameText;
    /**
     * A non-zero value means a rebind is pending. The value is -1 before the constructor's
     * invalidateAll, 1 after it, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemCreateChatMemberGridBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 holds the root in slot 0 and the three ids in slots 1 to 3. Both image slots are
        // cast to ForegroundImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarImage = (ForegroundImageView) bindings[1];
        this.operationImage = (ForegroundImageView) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        // bindCreateChatMemberGrid has already matched the root's tag, so it is cleared here. A
        // later call with the same view fails that check.
        this.mRoot.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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

    public static ItemCreateChatMemberGridBinding bindCreateChatMemberGrid(View view, DataBindingComponent component) {
        if (!"layout/item_create_chat_member_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreateChatMemberGridBinding(component, view);
    }
}
