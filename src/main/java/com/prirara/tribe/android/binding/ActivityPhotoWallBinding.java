/*
 * Wraps the view tree inflated from the layout tagged activity_photo_wall, whose root holds an
 * included title layout. The root goes to slot 0, an ItemTitleNewBinding to slot 1 and four
 * id-mapped views to slots 2 to 5. invalidateAll, hasPendingBindings and executeBindings keep this
 * binding's flag and the nested title binding in step, so both rebind in one pass.
 */
package com.prirara.tribe.android.binding;

public class ActivityPhotoWallBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots hold the root, the include and four views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // Parent slot 0 means the include sits directly under the root.
        sIncludes.setIncludes(0, 
            new String[] {"item_title_new"},
            new int[] {1},
            new int[] {com.prirara.tribe.android.R.layout.item_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.bottom_layout, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.bottom_text, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.photo_grid, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.photo_empty_layout, 5);
    }
    /**
     * Every bit is set until the constructor replaces it.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.TextView bottomText;
    private final android.widget.RelativeLayout mboundView0;
    public final com.prirara.tribe.android.binding.ItemTitleNewBinding itemTitle;
    public final android.widget.LinearLayout photoEmptyLayout;
    public final android.support.v7.widget.RecyclerView photoGrid;

    public ActivityPhotoWallBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One local field slot is declared to the base class.
        super(bindingComponent, root, 1);
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[2];
        this.bottomText = (android.widget.TextView) bindings[3];
        this.itemTitle = (com.prirara.tribe.android.binding.ItemTitleNewBinding) bindings[1];
        // Makes itemTitle a child of this binding.
        setContainedBinding(this.itemTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the marker tag that bind() checks, so the same view cannot be bound through bind()
        // twice.
        this.mboundView0.setTag(null);
        this.photoEmptyLayout = (android.widget.LinearLayout) bindings[5];
        this.photoGrid = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Marks the title binding dirty before scheduling, so one pass covers both bindings.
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
        // A pending title binding makes this one pending as well.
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
            // The copy and clear happen under the lock, so an invalidateAll that arrives during
            // the pass sets flags for the next one.
            this.dirtyFlags = 0;
        }
        // Runs the title binding's pending work inside this pass.
        executeBindingsOn(itemTitle);
    }

    public static ActivityPhotoWallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws.
        if (!"layout/activity_photo_wall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoWallBinding(bindingComponent, view);
    }
}
