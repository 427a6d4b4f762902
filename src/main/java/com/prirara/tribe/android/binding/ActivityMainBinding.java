/*
 * Wraps the view tree inflated from the layout tagged activity_main. The constructor walks that
 * tree once through mapBindings and keeps each tagged view, plus the nested LayoutMainBinding, in
 * final fields, then marks everything dirty. Slot 0 holds the root, slot 1 the included layout and
 * slots 2 to 9 the views listed by id. invalidateAll, hasPendingBindings and executeBindings share
 * dirtyFlags under the instance lock and forward to the nested binding, so the outer and inner
 * bindings rebind together. No variables or observable fields are bound, so a pass only clears
 * flags and runs the nested binding.
 */
package com.prirara.tribe.android.binding;

public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots hold the root, one include and eight views with ids, which matches the count
        // passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // Parent slot 0 means the include sits directly under the root, and its binding lands in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_main"},
            new int[] {1},
            new int[] {com.prirara.tribe.android.R.layout.layout_main});
        // Maps each view id to its slot in the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.rl_drawer_container, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.bottom_layout, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_notification_footer, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.notification_count, 5);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.my_info, 6);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.publish, 7);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.recyclerView, 8);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.bottom_mask, 9);
    }
    /**
     * Every bit is set until the constructor's invalidateAll overwrites it, so any pending-binding
     * check made during construction sees work to do.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout bottomLayout;
    public final android.view.View bottomMask;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final com.prirara.tribe.android.binding.LayoutMainBinding content;
    public final android.widget.TextView myInfo;
    public final android.widget.TextView notificationCount;
    public final android.widget.TextView publish;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout rlDrawerContainer;
    public final android.widget.TextView tvNotificationFooter;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument tells the base class that there is one local field slot.
        super(bindingComponent, root, 1);
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[3];
        this.bottomMask = (android.view.View) bindings[9];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Slot 0 is the root view, so clearing its tag drops the layout marker that bind() checks,
        // and calling bind() on the same view again throws.
        this.drawerLayout.setTag(null);
        this.content = (com.prirara.tribe.android.binding.LayoutMainBinding) bindings[1];
        // Registers the nested binding as a child of this one.
        setContainedBinding(this.content);
        this.myInfo = (android.widget.TextView) bindings[6];
        this.notificationCount = (android.widget.TextView) bindings[5];
        this.publish = (android.widget.TextView) bindings[7];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.rlDrawerContainer = (android.widget.RelativeLayout) bindings[2];
        this.tvNotificationFooter = (android.widget.TextView) bindings[4];
        // Attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is 0x2L, not the 0x1L used by the bindings that pass zero local fields
                // to the base class.
                dirtyFlags = 0x2L;
        }
        // Invalidating the nested binding before requestRebind makes it report pending work, so it
        // rebinds in the same pass.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending work for this one.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means an invalidateAll that arrives
            // while bindings run sets fresh flags for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this pass.
        executeBindingsOn(content);
    }

    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException; a
        // null tag simply fails the check, and the message shows "null".
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
