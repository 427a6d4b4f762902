/*
 * Wraps the view tree inflated from the layout tagged activity_phone. mapBindings places the root
 * at slot 0 and eight id-mapped views at slots 1 to 8, and the constructor stores them in final
 * fields. invalidateAll, hasPendingBindings and executeBindings share the dirty flag under the
 * instance lock. With no variables or observable fields, a pass only resets it.
 */
package com.prirara.tribe.android.binding;

public class ActivityPhoneBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_back, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.title, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.welcome_text, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.welcome_content, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.phone_edit, 5);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.clear_phone_number, 6);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.send_code, 7);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.phone_tip, 8);
    }
    /**
     * Every bit is set until the constructor resets it.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.ImageView clearPhoneNumber;
    public final android.widget.ImageView ivBack;
    /**
     * Kept private, so callers hold the root through the view they passed in.
     */
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText phoneEdit;
    public final android.widget.LinearLayout phoneTip;
    /**
     * The cast fails with ClassCastException if send_code is not a TintTextView in the layout.
     */
    public final com.bilibili.magicasakura.widgets.TintTextView sendCode;
    public final android.widget.TextView title;
    public final android.widget.TextView welcomeContent;
    public final android.widget.TextView welcomeText;

    public ActivityPhoneBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus eight ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.clearPhoneNumber = (android.widget.ImageView) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's marker tag means a second bind() on the same view throws.
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[5];
        this.phoneTip = (android.widget.LinearLayout) bindings[8];
        this.sendCode = (com.bilibili.magicasakura.widgets.TintTextView) bindings[7];
        this.title = (android.widget.TextView) bindings[2];
        this.welcomeContent = (android.widget.TextView) bindings[4];
        this.welcomeText = (android.widget.TextView) bindings[3];
        // Attaches the binding to root for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout, since no local fields were declared.
                dirtyFlags = 0x1L;
        }
        // Queues a pass rather than binding here.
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
        // There are no variables, so no id is accepted.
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
            // Clearing while holding the lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityPhoneBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails the check too, with "null" in the message.
        if (!"layout/activity_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneBinding(bindingComponent, view);
    }
}
