package com.prirara.tribe.android.util.dialog;

import android.content.Context;

/**
 * AppDialog under the name some screens use: they set its content view themselves.
 */
public class CommonDialog extends AppDialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
