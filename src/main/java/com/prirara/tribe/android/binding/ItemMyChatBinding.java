/*
 * Gives a chat-list row typed access to its avatar, unread and bell icons, time, title and intro
 * text. Six ids map to slots 1 to 6, with the root in slot 0. The constructor casts each slot
 * after one mapBindings walk, clears the root's layout tag and stores itself on the root. bind
 * validates that tag. With no variables or observed fields, invalidation and executeBindings only
 * set and clear the pending flag.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemMyChatBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * iv_avatar must be a ForegroundImageView, a subclass from the foregroundviews library, or the
     * cast of slot 1 fails.
     */
    public final ForegroundImageView avatar;
    public final ImageView bell;
    public final ImageView unread;
    public final TextView intro;
    private final RelativeLayout root;
    public final TextView time;
    public final TextView titleText;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_unread, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_bell, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_intro, 6);
    }

    public ItemMyChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 is six id slots plus the root. A slot index above 6 in the static table would
        // overflow this array.
        Object[] views = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (ForegroundImageView) views[1];
        this.bell = (ImageView) views[4];
        this.unread = (ImageView) views[2];
        this.root = (RelativeLayout) views[0];
        // Clearing the tag bind matched means a second bind on this root throws.
        this.root.setTag(null);
        this.intro = (TextView) views[6];
        this.time = (TextView) views[3];
        this.titleText = (TextView) views[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind through the library. With nothing bound from data, that pass only
        // clears mDirtyFlags.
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
        // No variables are declared, so any variable id is refused.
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
     * A tag that does not equal this string, including null, throws, so only a root tagged for
     * this layout is accepted.
     */
    public static ItemMyChatBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_my_chat_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyChatBinding(bindingComponent, view);
    }
}
