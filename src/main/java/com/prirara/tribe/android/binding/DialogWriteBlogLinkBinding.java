/*
 * Gives typed access to the root of the blog link dialog and its four views with ids: a title text
 * field and a link text field, each with its own image view. The constructor fills a five-slot
 * array once through mapBindings and casts each field from a fixed slot. The layout binds no
 * values, so the lock-guarded dirty flag only records whether a pass is due.
 */
package com.prirara.tribe.android.binding;

public class DialogWriteBlogLinkBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Title views take slots 1 and 2 and link views take slots 3 and 4. The constructor casts
        // from these exact numbers, so if one changes here without the matching cast, that cast
        // throws ClassCastException when the view types differ.
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_delete_title, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.et_title, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_delete_link, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.et_link, 4);
    }
    /**
     * Starts with all bits set, so the binding counts as pending before the first invalidateAll.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.EditText etLink;
    public final android.widget.EditText etTitle;
    public final android.widget.ImageView ivDeleteLink;
    public final android.widget.ImageView ivDeleteTitle;
    private final android.widget.RelativeLayout mboundView0;

    public DialogWriteBlogLinkBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four mapped views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etLink = (android.widget.EditText) bindings[4];
        this.etTitle = (android.widget.EditText) bindings[2];
        this.ivDeleteLink = (android.widget.ImageView) bindings[3];
        this.ivDeleteTitle = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is due; only executeBindings sets it back to
                // zero.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next pass cause one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DialogWriteBlogLinkBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag, null included, throws
        // before a binding is built.
        if (!"layout/dialog_write_blog_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWriteBlogLinkBinding(bindingComponent, view);
    }
}
