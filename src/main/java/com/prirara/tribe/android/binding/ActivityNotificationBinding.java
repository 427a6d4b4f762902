/*
 * Wraps the view tree inflated from the layout tagged activity_notification, whose root contains
 * an included title layout. mapBindings fills slot 0 with the root, slot 1 with an
 * ItemTitleNewBinding and slots 2 to 5 with views found by id. The dirty flag and the nested
 * binding move together: invalidateAll marks both, hasPendingBindings checks both, and
 * executeBindings clears its own flag and then runs the nested binding.
 */
package com.prirara.tribe.android.binding;

public class ActivityNotificationBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots hold the root, one include and four views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // The item_title_new include sits directly under the root (parent slot 0) and is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"item_title_new"},
            new int[] {1},
            new int[] {com.prirara.tribe.android.R.layout.item_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tab_layout, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.ll_notification_alert, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_notification_alert, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.view_pager, 5);
    }
    /**
     * Every bit is set until invalidateAll in the constructor overwrites it.
     */
    private long dirtyFlags = -1L;
    // views
    public final com.prirara.tribe.android.binding.ItemTitleNewBinding itemTitle;
    public final android.widget.LinearLayout llNotificationAlert;
    private final android.widget.LinearLayout mboundView0;
    public final com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout tabLayout;
    public final android.widget.TextView tvNotificationAlert;
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityNotificationBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One local field slot is declared to the base class; the bindings that declare zero use
        // 0x1L as their flag instead of 0x2L.
        super(bindingComponent, root, 1);
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemTitle = (com.prirara.tribe.android.binding.ItemTitleNewBinding) bindings[1];
        // Registers itemTitle as a child binding of this one.
        setContainedBinding(this.itemTitle);
        this.llNotificationAlert = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared once the tree is mapped, so a later bind() on this view
        // throws.
        this.mboundView0.setTag(null);
        this.tabLayout = (com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout) bindings[2];
        this.tvNotificationAlert = (android.widget.TextView) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Marks the title binding dirty as well, so the scheduled pass rebinds it too.
        itemTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding keeps this binding pending.
        if (itemTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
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
            // Clearing inside the lock lets a concurrent invalidateAll queue a new pass.
            this.dirtyFlags = 0;
        }
        // Runs the title binding's pending work within this pass.
        executeBindingsOn(itemTitle);
    }

    public static ActivityNotificationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or any other tag fails the check and throws.
        if (!"layout/activity_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNotificationBinding(bindingComponent, view);
    }
}
