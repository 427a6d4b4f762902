/*
 * Wraps the view tree inflated from the layout tagged activity_register_complete. mapBindings puts
 * the root in slot 0 and nine id-mapped views in slots 1 to 9, which the constructor casts into
 * final fields. invalidateAll, hasPendingBindings and executeBindings share one flag under the
 * instance lock. With no variables or observable fields, a pass only resets that flag.
 */
package com.prirara.tribe.android.binding;

public class ActivityRegisterCompleteBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes.
        sIncludes = null;
        // The ids code_1 to code_4 take slots 3 to 6, and the fields code1 to code4 read those
        // same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_back, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.phone, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.code_1, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.code_2, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.code_3, 5);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.code_4, 6);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.verify_edit, 7);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.register, 8);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.verify, 9);
    }
    /**
     * Every bit is set until the constructor overwrites it.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.TextView code1;
    public final android.widget.TextView code2;
    public final android.widget.TextView code3;
    public final android.widget.TextView code4;
    public final android.widget.ImageView ivBack;
    /**
     * Private, so callers hold the root through the view given to bind().
     */
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView phone;
    public final com.bilibili.magicasakura.widgets.TintTextView register;
    public final com.bilibili.magicasakura.widgets.TintTextView verify;
    public final android.widget.EditText verifyEdit;

    public ActivityRegisterCompleteBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus nine ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each index must equal the slot assigned to that id in sViewsWithIds; a mismatch gives
        // the wrong view or a ClassCastException.
        this.code1 = (android.widget.TextView) bindings[3];
        this.code2 = (android.widget.TextView) bindings[4];
        this.code3 = (android.widget.TextView) bindings[5];
        this.code4 = (android.widget.TextView) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's marker tag, so a second bind() on this view throws.
        this.rootLayout.setTag(null);
        this.phone = (android.widget.TextView) bindings[2];
        this.register = (com.bilibili.magicasakura.widgets.TintTextView) bindings[8];
        this.verify = (com.bilibili.magicasakura.widgets.TintTextView) bindings[9];
        this.verifyEdit = (android.widget.EditText) bindings[7];
        // Attaches this binding to root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the whole layout, since no local fields were declared.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // There are no variables, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The copy and clear happen under the lock so a concurrent invalidateAll is not lost.
            this.dirtyFlags = 0;
        }
    }

    public static ActivityRegisterCompleteBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails as well, and "null" appears in the message.
        if (!"layout/activity_register_complete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterCompleteBinding(bindingComponent, view);
    }
}
