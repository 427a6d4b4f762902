/*
 * Wraps the view tree inflated from the layout tagged activity_register. The constructor maps the
 * root to slot 0 and nine views by id to slots 1 to 9, keeping each in a final field for callers
 * to wire up. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the
 * instance lock. No variables or observable fields are bound, so a pass only clears that flag, and
 * bind() checks the root's marker tag before constructing.
 */
package com.prirara.tribe.android.binding;

public class ActivityRegisterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Ids take slots 1 to 9 and slot 0 belongs to the root, giving the 10 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_back, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.nickname_edit, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.clear_nickname, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.nickname_tip, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.password_edit, 5);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_toggle_password_visibility, 6);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.password_tip, 7);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.create_account, 8);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.register_goto_login, 9);
    }
    /**
     * Every bit is set until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.widget.ImageView clearNickname;
    /**
     * Construction throws ClassCastException if create_account is not a TintTextView in the
     * layout.
     */
    public final com.bilibili.magicasakura.widgets.TintTextView createAccount;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivTogglePasswordVisibility;
    /**
     * Private, so callers use the view they passed to bind().
     */
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText nicknameEdit;
    public final android.widget.TextView nicknameTip;
    public final android.widget.EditText passwordEdit;
    public final android.widget.TextView passwordTip;
    public final android.widget.TextView registerGotoLogin;

    public ActivityRegisterBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // A slot whose id is missing from the inflated tree stays null, which leaves its field
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.clearNickname = (android.widget.ImageView) bindings[3];
        this.createAccount = (com.bilibili.magicasakura.widgets.TintTextView) bindings[8];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivTogglePasswordVisibility = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root, so calling bind() on it again fails.
        this.rootLayout.setTag(null);
        this.nicknameEdit = (android.widget.EditText) bindings[2];
        this.nicknameTip = (android.widget.TextView) bindings[4];
        this.passwordEdit = (android.widget.EditText) bindings[5];
        this.passwordTip = (android.widget.TextView) bindings[7];
        this.registerGotoLogin = (android.widget.TextView) bindings[9];
        // Stores this binding on root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the whole-layout flag because no local fields were declared.
                dirtyFlags = 0x1L;
        }
        // Posts a pass rather than binding now.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock keeps a concurrent invalidateAll's flag for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityRegisterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or any other tag fails the check and throws.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
