/*
 * Exposes the avatar, nickname and content container of a message row, with the root held
 * privately. The static table assigns these views slots 1 to 3. mapBindings fills the slots in one
 * walk of the row, and the constructor casts each one, clears the root's layout tag and attaches
 * itself to the root. bind checks the layout tag first. With no variables or observed fields,
 * setVariable refuses everything and executeBindings only clears the pending flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemMsgFrameLeftBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout contentContainer;
    public final ImageView avatar;
    /**
     * Private, so code outside this class reaches the root view through the base class's getRoot()
     * instead of this field.
     */
    private final RelativeLayout root;
    public final TextView nickname;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.fl_content_container, 3);
    }

    public ItemMsgFrameLeftBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is three id slots plus the root. fl_content_container lands in slot 3 and is cast
        // to FrameLayout, so the layout must declare that view as a FrameLayout.
        Object[] views = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentContainer = (FrameLayout) views[3];
        this.avatar = (ImageView) views[1];
        this.root = (RelativeLayout) views[0];
        this.root.setTag(null);
        this.nickname = (TextView) views[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {

                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Throws for any view whose tag is not this layout's marker, including a root already bound
     * once, since the constructor nulls its tag.
     */
    public static ItemMsgFrameLeftBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_msg_frame_left_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgFrameLeftBinding(bindingComponent, view);
    }
}
