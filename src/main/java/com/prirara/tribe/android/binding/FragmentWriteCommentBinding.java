/*
 * Gives typed access to the write-comment panel: the RelativeLayout root, an EditText for the
 * text, a RecyclerView for picked images, an ImageView and a publish TextView. mapBindings fills a
 * five-slot array once and each field is cast from its slot. invalidateAll runs last in the
 * constructor. The layout binds nothing, so the lock-guarded dirty flag only marks a pending pass
 * until executeBindings clears it.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for fragment_write_comment.xml, the write-comment panel: text input, picked images,
 * image button and publish button.
 */
public class FragmentWriteCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor casts slot 1 to EditText, 2 to RecyclerView, 3 to ImageView and 4 to
        // TextView. A slot changed here without changing the cast throws ClassCastException when
        // the binding is built.
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.rv_images, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.tv_publish, 4);
    }

    public final EditText etContent;
    public final ImageView ivPic;
    private final RelativeLayout rootLayout;
    public final RecyclerView rvImages;
    public final TextView tvPublish;
    /**
     * Every bit is set at first, so the binding reports pending work before the first
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentWriteCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0, then the views with ids at 1 to 4 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[1];
        this.ivPic = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag string that bind checked; setRootTag then stores the binding on
        // the root.
        this.rootLayout.setTag(null);
        this.rvImages = (RecyclerView) bindings[2];
        this.tvPublish = (TextView) bindings[4];
        setRootTag(root);
        // Placed after all assignments, so the scheduled pass never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; any nonzero value counts as pending.
            mDirtyFlags = 1L;
        }
        // Asks for a pass later instead of running one now, so repeated calls lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock makes a clear done by executeBindings on another thread visible here.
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
        // No observable fields are registered, so returning false leaves the flag unchanged and
        // asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static FragmentWriteCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Both a null tag and a foreign one are rejected, because equals runs on the literal. The
        // message names the tag found.
        if (!"layout/fragment_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWriteCommentBinding(bindingComponent, view);
    }
}
