/*
 * Gives a notification row typed access to its avatar, type and unread icons, name, time, content
 * container and text. Seven ids fill slots 1 to 7, with the root in slot 0. The constructor casts
 * each slot after one mapBindings walk, clears the root's layout tag and registers itself on the
 * root. bind checks the tag first. No variables or observed fields exist, so invalidation and
 * executeBindings only move the pending flag between 1 and 0.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemNotificationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ForegroundImageView avatar;
    public final ImageView type;
    public final ImageView unread;
    public final LinearLayout notificationContent;
    public final TextView notificationText;
    /**
     * Public here, so callers can use the RelativeLayout root directly as well as through
     * getRoot().
     */
    public final RelativeLayout root;
    public final TextView name;
    public final TextView time;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.ll_notification_content, 4);
        sViewsWithIds.put(R.id.iv_type, 5);
        // notification_content is the TextView behind notificationText. ll_notification_content,
        // in slot 4, is the LinearLayout behind notificationContent. The two names differ only by
        // their prefix.
        sViewsWithIds.put(R.id.notification_content, 6);
        sViewsWithIds.put(R.id.iv_unread, 7);
    }

    public ItemNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the root plus seven id slots, the highest being iv_unread at 7.
        Object[] views = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (ForegroundImageView) views[1];
        this.type = (ImageView) views[5];
        this.unread = (ImageView) views[7];
        this.notificationContent = (LinearLayout) views[4];
        this.notificationText = (TextView) views[6];
        this.root = (RelativeLayout) views[0];
        // Nulls the layout tag bind matched, so this root cannot be bound twice.
        this.root.setTag(null);
        this.name = (TextView) views[3];
        this.time = (TextView) views[2];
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
        // The lock is released before the final return false. The result matches the other rows:
        // pending only while the flag is nonzero.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id returns false.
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
     * A root without this exact tag, including one already bound and so null, causes a
     * RuntimeException.
     */
    public static ItemNotificationBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_notification_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationBinding(bindingComponent, view);
    }
}
