/*
 * Exposes the avatar, content container, error icon and sending progress bar of a message row, so
 * calling code can change them through fields. The ids fill slots 1 to 4, with the root in slot 0.
 * The constructor casts each slot, clears the root's layout tag and registers itself on the root.
 * bind rejects views that lack this layout's tag. No view takes a value from data here, so the
 * dirty-flag methods only track pending rebinds.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ItemMsgFrameRightBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout contentContainer;
    public final ImageView avatar;
    public final ImageView error;
    private final RelativeLayout root;
    /**
     * The pv_sending view must be a MaterialProgressBar from the materialprogressbar library, or
     * the cast of slot 4 fails.
     */
    public final MaterialProgressBar sendingProgress;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.fl_content_container, 2);
        sViewsWithIds.put(R.id.iv_error, 3);
        sViewsWithIds.put(R.id.pv_sending, 4);
    }

    public ItemMsgFrameRightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four id slots, the highest being pv_sending at 4.
        Object[] views = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentContainer = (FrameLayout) views[2];
        this.avatar = (ImageView) views[1];
        this.error = (ImageView) views[3];
        this.root = (RelativeLayout) views[0];
        // Nulls the layout tag that bind matched, so the same root cannot be bound again.
        this.root.setTag(null);
        this.sendingProgress = (MaterialProgressBar) views[4];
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
        // The layout declares no variables, so every id is refused.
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
     * Any tag other than this exact string, null included, causes a RuntimeException that names
     * the tag it found.
     */
    public static ItemMsgFrameRightBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_msg_frame_right_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgFrameRightBinding(bindingComponent, view);
    }
}
