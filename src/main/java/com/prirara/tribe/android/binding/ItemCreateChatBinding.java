/*
 * Binds the views of a form: a cover image, an add icon with its TextView, and title and intro
 * EditTexts. One mapBindings pass in the constructor fills the public fields, then the binding is
 * attached to the root and a rebind is requested. Nothing is bound from data, so executeBindings
 * only marks the binding clean.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemCreateChatBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The put order sets the slot numbers, not the field order. For example, et_intro lands in
        // slot 5 and is cast to EditText below.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_add, 2);
        sViewsWithIds.put(R.id.tv_add_pic, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.et_intro, 5);
    }

    public final ImageView addImage;
    public final TextView addPicText;
    public final EditText introEdit;
    public final ImageView coverImage;
    public final EditText titleEdit;
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ItemCreateChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns an array of length 6 indexed by slot, with the root LinearLayout in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.introEdit = (EditText) bindings[5];
        this.titleEdit = (EditText) bindings[4];
        this.addImage = (ImageView) bindings[2];
        this.coverImage = (ImageView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.addPicText = (TextView) bindings[3];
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
        // Sets exactly one bit, so hasPendingBindings turns true again and stays true until the
        // scheduled executeBindings runs.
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

    public static ItemCreateChatBinding bindCreateChatItem(View view, DataBindingComponent component) {
        // Throws a RuntimeException carrying the actual tag when the view did not come from the
        // expected layout.
        if (!"layout/item_create_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreateChatBinding(component, view);
    }
}
