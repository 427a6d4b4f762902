/*
 * Replaces an EditText's content and puts the cursor after the last character, doing nothing when
 * the text is already equal so the cursor stays where it is.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtils {
    public static void setTextAndCursorToEnd(EditText editText, CharSequence text) {
        final CharSequence currentText = editText.getText();
        final boolean equals = TextUtils.equals(currentText, text);
        if (equals) {
            return;
        }

        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }
}
