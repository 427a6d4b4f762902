/*
 * Gives a title bar layout typed access to its background image, back text and image, title, next
 * text and top spacer view. Six ids fill slots 1 to 6, with the FrameLayout root in slot 0. The
 * constructor casts each slot, clears the root's layout tag and registers itself on the root. bind
 * requires the matching tag. No variables or observed fields exist, so only the pending flag
 * changes.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemTitleNewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts) null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView back;
    public final ImageView backImage;
    public final ImageView titleBackground;
    public final TextView next;
    public final TextView title;
    /**
     * Public, so callers may use the FrameLayout root directly.
     */
    public final FrameLayout root;
    /**
     * Typed as plain View, so top_view may be any view class without breaking its cast.
     */
    public final View topView;
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.iv_title_background, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.back_image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.top_view, 6);
    }

    public ItemTitleNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 is six id slots plus the root. back and back_image are separate views in slots 2
        // and 3, a TextView and an ImageView.
        Object[] views = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.back = (TextView) views[2];
        this.backImage = (ImageView) views[3];
        this.titleBackground = (ImageView) views[1];
        this.next = (TextView) views[5];
        this.title = (TextView) views[4];
        this.root = (FrameLayout) views[0];
        // Nulls the tag bind matched, so this root cannot be bound a second time.
        this.root.setTag(null);
        this.topView = (View) views[6];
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
        // No variables are declared, so every id is refused.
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
     * Any tag other than this exact string throws, including the null tag of an already-bound
     * root.
     */
    public static ItemTitleNewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/item_title_new_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTitleNewBinding(bindingComponent, view);
    }
}
