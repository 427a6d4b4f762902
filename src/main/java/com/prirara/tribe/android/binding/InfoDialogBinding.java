/*
 * Drives a generic info dialog from five variables: title, content, cancel text, confirm text and
 * a DialogCallback. Each setter stores its value, raises its own dirty bit and schedules a rebind;
 * executeBindings then updates only the views whose bits are set, or all of them when the
 * full-rebind bit 0x20 is set. A null title, cancel text or confirm text hides that view with
 * GONE. Clicks on the two buttons pass through OnClickListener objects to
 * _internalCallbackOnClick, which reads the current listener at click time.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.util.callback.DialogCallback;

//dialog_info_layout.xml
public class InfoDialogBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means no view is found by resource id. All five come from their binding tags, which
        // the constructor clears after mapping.
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView cancelButton;
    private final TextView confirmButton;
    /**
     * Built once in the constructor with source id 2, which _internalCallbackOnClick routes to
     * onConfirm.
     */
    private final View.OnClickListener confirmListener;

    private String confirmText;
    private DialogCallback listener;
    private String cancelText;
    private String content;
    private String title;

    /**
     * Built with source id 1, which _internalCallbackOnClick routes to onCancel.
     */
    private final View.OnClickListener cancelListener;
    private long mDirtyFlags = -1L;

    public InfoDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.cancelButton = (TextView) bindings[3];
        this.cancelButton.setTag(null);
        this.confirmButton = (TextView) bindings[4];
        this.confirmButton.setTag(null);
        setRootTag(view);
        // Both listeners must exist before invalidateAll, because the first executeBindings
        // attaches them under bit 0x20.
        confirmListener = new OnClickListener(this, 2);
        cancelListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the bit above the five variable bits (0x1 to 0x10), and every mask in
            // executeBindings includes it, so a full rebind refreshes all views. Until the setters
            // run, all three strings are null, so the title, cancel and confirm views start
            // hidden.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // No mask in executeBindings includes 0x2, so this rebind changes no view. The new
        // callback takes effect on the next click because the click handler reads the field
        // directly.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setContent(String content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The case values are the ids each setter passes to notifyPropertyChanged: 5 confirm text,
        // 3 listener, 4 cancel text, 1 content, 7 title. Unknown ids return false.
        switch (variableId) {
            case 5:
                setConfirmText((String) variable);
                return true;
            case 3:
                setListener((DialogCallback) variable);
                return true;
            case 4:
                setCancelText((String) variable);
                return true;
            case 1:
                setContent((String) variable);
                return true;
            case 7:
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int confirmButtonVisibility = 0;
        int cancelButtonVisibility = 0;
        int titleTextVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees one set of values.
        final String confirmText = this.confirmText;
        final DialogCallback listener = this.listener;
        final String cancelText = this.cancelText;
        final String content = this.content;
        final String title = this.title;
        // Mask 0x21 covers confirm text or a full rebind. Further down, 0x24 covers cancel text,
        // 0x30 title and 0x28 content.
        if ((dirtyFlags & 0x21L) != 0) {
            final boolean confirmTextNull = (confirmText == null);
            if ((dirtyFlags & 0x21L) != 0) {
                if (confirmTextNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: setConfirmText(null) raises 0x1, and 0x1 & 0x21 is nonzero, so the confirm
            // button gets null text and View.GONE. A non-null string makes it VISIBLE.
            confirmButtonVisibility = (confirmTextNull) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            final boolean cancelTextNull = (cancelText == null);
            if ((dirtyFlags & 0x24L) != 0) {
                if (cancelTextNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            cancelButtonVisibility = (cancelTextNull) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            final boolean titleNull = (title == null);
            if ((dirtyFlags & 0x30L) != 0) {
                if (titleNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            titleTextVisibility = (titleNull) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleTextVisibility);
        }
        // Content is shown even when null; unlike the title and buttons, its visibility is never
        // changed here.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, content);
        }
        // Click listeners are set only on a full rebind because they never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cancelButton.setOnClickListener(cancelListener);
            this.confirmButton.setOnClickListener(confirmListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelText);
            this.cancelButton.setVisibility(cancelButtonVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, confirmText);
            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                final DialogCallback listener = this.listener;
                final boolean _listenerJavaLangObjectNull = (listener != null);
                if (_listenerJavaLangObjectNull) {
                    listener.onCancel();
                }
                break;
            }
            case 2: {
                final DialogCallback listener = this.listener;
                listenerJavaLangObjectNull = (listener != null);
                if (listenerJavaLangObjectNull) {
                    listener.onConfirm();
                }
                break;
            }
            default:
                break;
        }
    }

    public static InfoDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries the dialog_info_layout root tag, before any view is cast.
        if (!"layout/dialog_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfoDialogBinding(bindingComponent, view);
    }
}
