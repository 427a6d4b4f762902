/*
 * An EditText whose input connection turns a soft keyboard's one-character backspace into DEL key
 * events, so that deletion goes through the same key handling as a hardware key.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 解决RichEditText 退格删除文字控件
 */
public class RichEditText extends AppCompatEditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapped connection comes from the superclass, and passing true lets the wrapper's
        // target be replaced later.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteKeyInputConnection extends InputConnectionWrapper {
        public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean result;
            // A beforeLength of 1 with an afterLength of 0 is a single backspace before the
            // cursor. Any other range, such as (2, 0), goes to the wrapped connection unchanged.
            if (beforeLength == 1 && afterLength == 0) {
                // Because && stops early, the up event is sent only if the down event succeeded,
                // and result is true only when both were accepted.
                result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                result = super.deleteSurroundingText(beforeLength, afterLength);
            }
            return result;
        }
    }
}
