/*
 * Binds activity_chat_all_member: the root LinearLayout is slot 0, an included item_title_new
 * layout is slot 1 and is held as its own ItemTitleNewBinding, and rv_member_list is slot 2.
 * Invalidation, the pending check and each pass all pass through to that child binding as well, so
 * the child stays in step with this binding.
 */
package com.prirara.tribe.android.binding;

public class ActivityChatAllMemberBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 3 slots. The entry says the root, slot 0, contains the include tagged
        // item_title_new, which goes into slot 1 as that layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_title_new"},
            new int[] {1},
            new int[] {com.prirara.tribe.android.R.layout.item_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.rv_member_list, 2);
    }
    private long dirtyFlags = -1L;
    // views
    public final com.prirara.tribe.android.binding.ItemTitleNewBinding itemTitleNew;
    public final android.support.v7.widget.RecyclerView rvMemberList;
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatAllMemberBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemTitleNew = (com.prirara.tribe.android.binding.ItemTitleNewBinding) bindings[1];
        // Registers the included binding with this one as its container.
        setContainedBinding(this.itemTitleNew);
        this.rvMemberList = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The child is invalidated too, so its views are rebound in the same pass as this binding.
        itemTitleNew.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one has unrun changes.
        if (itemTitleNew.hasPendingBindings()) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The child is executed on every pass, even when this binding's own flags were zero.
        executeBindingsOn(itemTitleNew);
    }

    public static ActivityChatAllMemberBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_chat_all_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatAllMemberBinding(bindingComponent, view);
    }
}
