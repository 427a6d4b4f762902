/*
 * Binds the chat join dialog layout, with no variables or expressions. Its RelativeLayout root
 * holds a ForegroundImageView cover, a title, an avatar, a creator row with nickname, level image
 * and label, and a description. The constructor maps nine slots, root 0 and eight ID-mapped views
 * 1 to 8, and casts them into public fields. It then clears the root's layout tag, links the root
 * to this binding and invalidates. Every pass only clears the dirty flags, so content reaches
 * these views only through code that sets them directly.
 */
package com.prirara.tribe.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;

public class DialogChatJoinBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_cover_image, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.iv_avatar, 3);
        viewIds.put(R.id.ll_creator, 4);
        viewIds.put(R.id.tv_owner_nickname, 5);
        viewIds.put(R.id.iv_level, 6);
        viewIds.put(R.id.tv_creator_label, 7);
        viewIds.put(R.id.tv_description, 8);
    }

    // views
    public final ImageView ivAvatar;
    public final ForegroundImageView ivCoverImage;
    public final ImageView ivLevel;
    public final LinearLayout llCreator;
    private final RelativeLayout rootLayout;
    public final TextView tvCreatorLabel;
    public final TextView tvDescription;
    public final TextView tvOwnerNickname;
    public final TextView tvTitle;

    private long dirtyFlags = -1L;

    public DialogChatJoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 9 is the root plus the eight viewIds entries, 1 + 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIds);
        this.ivAvatar = (ImageView) bindings[3];
        this.ivCoverImage = (ForegroundImageView) bindings[1];
        this.ivLevel = (ImageView) bindings[6];
        this.llCreator = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCreatorLabel = (TextView) bindings[7];
        this.tvDescription = (TextView) bindings[8];
        this.tvOwnerNickname = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unhandled.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DialogChatJoinBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the dialog_chat_join layout tag is accepted; anything else, null
        // included, throws a RuntimeException.
        if (!"layout/dialog_chat_join_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogChatJoinBinding(bindingComponent, view);
    }
}
