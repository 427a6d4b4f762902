/*
 * Wraps the view tree inflated from the layout tagged activity_my_chat, which has no includes. The
 * constructor fills slot 0 with the root and slots 1 to 8 with the views listed in sViewsWithIds,
 * then keeps them in final fields. invalidateAll, hasPendingBindings and executeBindings share
 * dirtyFlags under the instance lock. With no variables or observable fields, a pass only resets
 * that flag.
 */
package com.prirara.tribe.android.binding;

public class ActivityMyChatBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        // This table maps ids to slots; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.title_layout, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_title_background, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_back, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.title, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_create_chat, 5);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.refresh_layout, 6);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.rv_my_chat_list, 7);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_chat_empty, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1L.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivChatEmpty;
    public final android.widget.ImageView ivCreateChat;
    public final android.widget.ImageView ivTitleBackground;
    /**
     * Private, so callers reach the root only through the view they passed to bind().
     */
    private final android.widget.RelativeLayout rootLayout;
    /**
     * This cast throws ClassCastException if the refresh_layout view in the layout is of another
     * type, and the same holds for each cast in the constructor.
     */
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView rvMyChatList;
    public final android.widget.TextView title;
    public final android.widget.FrameLayout titleLayout;

    public ActivityMyChatBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus the eight mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivChatEmpty = (android.widget.ImageView) bindings[8];
        this.ivCreateChat = (android.widget.ImageView) bindings[5];
        this.ivTitleBackground = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root, so a second bind() on the same view fails its
        // tag check.
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.rvMyChatList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.title = (android.widget.TextView) bindings[4];
        this.titleLayout = (android.widget.FrameLayout) bindings[1];
        // Links this binding to root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because zero local fields were passed to the base class, bit 0 serves as the
                // whole-layout dirty flag.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change needs a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy-and-clear happens under the lock so that flags set during a pass are not
            // cleared by that pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityMyChatBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag also fails this check, and the thrown message then shows "null".
        if (!"layout/activity_my_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyChatBinding(bindingComponent, view);
    }
}
