/*
 * Binds pop_share. Six text views for the share targets, copy link and cancel are mapped into
 * slots 1 to 6, and the root frame into slot 0. The root frame is also a public field, so callers
 * can reach the container as well as the entries. The dirty flag is the only state: the
 * constructor and invalidateAll set it, and executeBindings clears it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class PopShareBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    public final TextView cancelButton;
    public final TextView copyLink;
    /**
     * Public here, yet its layout tag is still cleared in the constructor after mapping.
     */
    public final FrameLayout rootFrame;
    public final TextView shareQq;
    public final TextView shareSina;
    public final TextView shareWechat;
    public final TextView shareWechatFriends;
    /**
     * Starts at -1 so it is nonzero before invalidateAll runs. Later access happens under this
     * object's monitor.
     */
    private long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        PopShareBinding.viewIds.put(R.id.share_wechat, 1);
        PopShareBinding.viewIds.put(R.id.share_wechat_friends, 2);
        PopShareBinding.viewIds.put(R.id.share_qq, 3);
        PopShareBinding.viewIds.put(R.id.share_sina, 4);
        PopShareBinding.viewIds.put(R.id.copy_link, 5);
        PopShareBinding.viewIds.put(R.id.cancel, 6);
    }

    public PopShareBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Seven slots, one more than the highest index in viewIds.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 7, PopShareBinding.includes, PopShareBinding.viewIds);
        this.cancelButton = (TextView) mapBindings[6];
        this.copyLink = (TextView) mapBindings[5];
        this.shareQq = (TextView) mapBindings[3];
        this.rootFrame = (FrameLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, binding this
        // root again fails its check.
        this.rootFrame.setTag((Object) null);
        this.shareSina = (TextView) mapBindings[4];
        this.shareWechat = (TextView) mapBindings[1];
        this.shareWechatFriends = (TextView) mapBindings[2];
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static PopShareBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/pop_share_0".equals(view.getTag())) {
            return new PopShareBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings uses to read and reset the flag.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Only the flag is reset, because no view here is bound to an expression.
            this.dirtyFlags = 0L;
        }
    }
}
