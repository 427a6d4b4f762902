/*
 * Holds typed references to the root and the five views that have ids in the welcome dialog
 * layout, found once in the constructor. mapBindings fills a six-slot array with the root at slot
 * 0 and each id view at the slot set in sViewsWithIds. The constructor then casts each slot into
 * its field and calls invalidateAll. A single dirty flag, guarded by the instance lock, records
 * whether a binding pass is due. The layout binds no values, so a pass only clears that flag.
 */
package com.prirara.tribe.android.binding;

public class DialogWelcomeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the mapped views take slots 1 to 5 and mapBindings is
        // asked for 6 slots. Each field below reads the slot set here, so a changed number must
        // change in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.avatar_view, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.nickname_view, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.level_view, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.welcome_view, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.subtitle_view, 5);
    }
    /**
     * -1L has every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.ImageView avatarView;
    public final android.widget.ImageView levelView;
    public final android.widget.TextView nicknameView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView welcomeView;
    private final android.widget.RelativeLayout mboundView0;

    public DialogWelcomeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag string that bind checked, leaving setRootTag to attach this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.levelView = (android.widget.ImageView) bindings[3];
        this.nicknameView = (android.widget.TextView) bindings[2];
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.welcomeView = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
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
            // The flag is read and reset under the same lock that invalidateAll uses, so an
            // invalidation on another thread is not lost between the two steps.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DialogWelcomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag also fails and throws rather than causing
        // a NullPointerException. The message shows the tag that was found.
        if (!"layout/dialog_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWelcomeBinding(bindingComponent, view);
    }
}
