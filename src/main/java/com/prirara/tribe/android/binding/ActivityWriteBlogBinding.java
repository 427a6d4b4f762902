/*
 * Binds the write-blog screen layout: a RelativeLayout root with an included item_title_new
 * binding and fifteen ID-mapped views. Among them are a title EditText, link and gallery areas,
 * category and keyword rows, and a RichTextEditor. It has no variables or expressions, so it only
 * exposes the views as fields and forwards each binding pass, invalidation and pending check to
 * the included title binding. Any change to the layout's IDs must keep the viewIds slots, the slot
 * count and the casts in the constructor in step.
 */
package com.prirara.tribe.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.richeditor.RichTextEditor;

public class ActivityWriteBlogBinding extends ViewDataBinding {
    /**
     * Seventeen slots: root 0, included title 1, and fifteen ID-mapped views 2 to 16. That gives 1
     * + 1 + 15 = 17, the same count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray viewIds;

    static {
        // The include tagged item_title_new inside the root goes to slot 1 as a binding of
        // R.layout.item_title_new.
        includes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title_edit_layout, 2);
        viewIds.put(R.id.title_text, 3);
        viewIds.put(R.id.title_edit, 4);
        viewIds.put(R.id.gallery_layout, 5);
        viewIds.put(R.id.link_layout, 6);
        viewIds.put(R.id.link_icon, 7);
        viewIds.put(R.id.link_title, 8);
        viewIds.put(R.id.link_text, 9);
        viewIds.put(R.id.ll_image, 10);
        viewIds.put(R.id.ll_background, 11);
        viewIds.put(R.id.iv_background, 12);
        viewIds.put(R.id.ll_link, 13);
        viewIds.put(R.id.ll_category, 14);
        viewIds.put(R.id.ll_keywords, 15);
        viewIds.put(R.id.rich_editor, 16);
    }

    // views
    public final LinearLayout galleryLayout;
    public final ItemTitleNewBinding includedTitle;
    public final ImageView ivBackground;
    public final ImageView linkIcon;
    public final RelativeLayout linkLayout;
    public final TextView linkText;
    public final TextView linkTitle;
    public final LinearLayout llBackground;
    public final LinearLayout llCategory;
    public final LinearLayout llImage;
    public final LinearLayout llKeywords;
    public final LinearLayout llLink;
    public final RichTextEditor richEditor;
    public final EditText titleEdit;
    public final LinearLayout titleEditLayout;
    public final TextView titleText;
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ActivityWriteBlogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Each slot is cast to its field type below; a view of another class in the layout would
        // fail here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewIds);
        this.galleryLayout = (LinearLayout) bindings[5];
        this.includedTitle = (ItemTitleNewBinding) bindings[1];
        setContainedBinding(this.includedTitle);
        this.ivBackground = (ImageView) bindings[12];
        this.linkIcon = (ImageView) bindings[7];
        this.linkLayout = (RelativeLayout) bindings[6];
        this.linkText = (TextView) bindings[9];
        this.linkTitle = (TextView) bindings[8];
        this.llBackground = (LinearLayout) bindings[11];
        this.llCategory = (LinearLayout) bindings[14];
        this.llImage = (LinearLayout) bindings[10];
        this.llKeywords = (LinearLayout) bindings[15];
        this.llLink = (LinearLayout) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's layout tag is cleared; setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.richEditor = (RichTextEditor) bindings[16];
        this.titleEdit = (EditText) bindings[4];
        this.titleEditLayout = (LinearLayout) bindings[2];
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending; the title binding is invalidated as
            // well so that one pass refreshes both.
            dirtyFlags = 2;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding stays pending while the included title has unfinished work, even after its
        // own flags are cleared.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includedTitle);
    }

    public static ActivityWriteBlogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the activity_write_blog layout tag, null included,
        // with a RuntimeException.
        if (!"layout/activity_write_blog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWriteBlogBinding(bindingComponent, view);
    }
}
