package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

/**
 * Plain dialog in a given theme; subclasses hand it their view.
 */
public class AppDialog extends AppCompatDialog {

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void setDialogView(View view) {
        setContentView(view);
    }
}
