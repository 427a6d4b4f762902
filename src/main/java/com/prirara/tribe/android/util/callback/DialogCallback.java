package com.prirara.tribe.android.util.callback;

/**
 * The two buttons of an info dialog.
 */
public interface DialogCallback {

    void onConfirm();

    void onCancel();
}
