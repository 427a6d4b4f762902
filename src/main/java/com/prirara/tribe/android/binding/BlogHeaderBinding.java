/*
 * Wraps the inflated post header layout so callers can reach its two images, follow row, four text
 * views and divider as typed fields without searching the tree. The constructor has mapBindings
 * collect views into a nine-slot array by id, casts each slot into its field, clears the root's
 * layout tag, stores the binding on the root and marks it dirty. No data is bound, so every pass
 * through executeBindings just resets the dirty flag under the object's lock.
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
 * Binding for item_blog_header.xml, the post detail header: author, follow button, title and time.
 */
public class BlogHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are array slots; R.id.title maps to 6, so mapBindings puts
        // the title TextView in bindings[6], and the constructor reads it back from there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_level, 3);
        sViewsWithIds.put(R.id.rl_follow, 4);
        sViewsWithIds.put(R.id.tv_follow, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
    }

    public final ImageView ivAvatar;
    public final ImageView ivLevel;
    public final RelativeLayout rlFollow;
    private final RelativeLayout rootLayout;
    public final TextView time;
    public final TextView title;
    public final TextView tvFollow;
    public final TextView tvName;
    public final View vDivider;
    /**
     * Set to all bits at first and to 1 by invalidateAll; 0 means no binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    public BlogHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 as the local field count means the base class registers no observables for
        // this binding.
        super(bindingComponent, root, 0);
        // 9 slots: the root at 0, then the views with ids at 1 to 8 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast depends on the view type at that id in the layout, so if the layout changes,
        // for example if iv_avatar stops being an ImageView, construction throws
        // ClassCastException.
        this.ivAvatar = (ImageView) bindings[1];
        this.ivLevel = (ImageView) bindings[3];
        this.rlFollow = (RelativeLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag means a second call to bind on this same view fails the tag
        // check and throws.
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[7];
        this.title = (TextView) bindings[6];
        this.tvFollow = (TextView) bindings[5];
        this.tvName = (TextView) bindings[2];
        this.vDivider = (View) bindings[8];
        // Attaches this binding to the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, which may run on
        // different threads.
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

    public static BlogHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the root of an unbound item_blog_header layout, or a RuntimeException
        // is thrown with the tag in the message.
        if (!"layout/item_blog_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogHeaderBinding(bindingComponent, view);
    }
}
