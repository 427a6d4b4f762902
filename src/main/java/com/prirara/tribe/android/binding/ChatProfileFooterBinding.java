/*
 * Wraps the inflated chat profile footer layout, exposing its settings container, two SwitchCompat
 * toggles, two RelativeLayout rows and a plain View as typed fields for code that wires their
 * listeners and visibility. The constructor maps seven slots through the id table, casts each slot
 * into a field, clears the root's layout tag, stores the binding on the root and requests a pass.
 * No variables or observables exist, so that pass and all later ones only reset mDirtyFlags to 0
 * under the object's lock.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

/**
 * Binding for item_chat_profile_footer.xml, the chat profile footer: mute and pin switches, the
 * owner and member action rows, and the blank view shown to strangers.
 */
public class ChatProfileFooterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table fixes the slots: ll_settings 1, mute_switch 2, top_switch 3, rl_set_bg 4,
        // rl_delete 5 and blank_view 6; the root is found by its tag and takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_settings, 1);
        sViewsWithIds.put(R.id.mute_switch, 2);
        sViewsWithIds.put(R.id.top_switch, 3);
        sViewsWithIds.put(R.id.rl_set_bg, 4);
        sViewsWithIds.put(R.id.rl_delete, 5);
        sViewsWithIds.put(R.id.blank_view, 6);
    }

    public final View blankView;
    public final LinearLayout llSettings;
    public final SwitchCompat muteSwitch;
    public final RelativeLayout rlDelete;
    public final RelativeLayout rlSetBg;
    private final FrameLayout rootLayout;
    public final SwitchCompat topSwitch;
    /**
     * Begins with every bit set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ChatProfileFooterBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class to watch no observable fields.
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0, then the views with ids at 1 to 6 in layout order.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // blankView is typed as View, so its cast holds for any widget; the SwitchCompat and
        // layout casts below throw if the layout changes those types.
        this.blankView = (View) bindings[6];
        this.llSettings = (LinearLayout) bindings[1];
        // Both switches come from the layout as SwitchCompat; the binding sets no listener or
        // checked state on them.
        this.muteSwitch = (SwitchCompat) bindings[2];
        this.rlDelete = (RelativeLayout) bindings[5];
        this.rlSetBg = (RelativeLayout) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root is a FrameLayout; clearing its tag makes a second bind on it throw.
        this.rootLayout.setTag(null);
        this.topSwitch = (SwitchCompat) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Queues a pass rather than running it, so a caller that needs the flag cleared at once
        // must wait for that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so the answer reflects the latest
            // invalidateAll or executeBindings call.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static ChatProfileFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Validates the root tag before any cast; a wrong or cleared tag throws a RuntimeException
        // that includes the tag found.
        if (!"layout/item_chat_profile_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatProfileFooterBinding(bindingComponent, view);
    }
}
