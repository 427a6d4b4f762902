/*
 * Touch handling for text views whose clickable spans are PressableSpan. On ACTION_DOWN it records
 * the span under the finger, marks it pressed and selects its text. A move onto another span, or
 * off all spans, drops that press. Any other action, such as up or cancel, clears the state and
 * passes a still-pressed gesture to LinkMovementMethod, which clicks the link on ACTION_UP. The
 * pressed span is a field of the one shared instance.
 */
package com.prirara.tribe.android.util.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class PressableLinkMovement extends LinkMovementMethod{


    /**
     * Span under the current press, or null when none is tracked; every widget using getInstance
     * shares this one field.
     */
    private PressableSpan pressedSpan;

    public static PressableLinkMovement getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);

            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        }else if(event.getAction() == MotionEvent.ACTION_MOVE){
            PressableSpan span = findSpanAt(widget, buffer, event);

            // A move that stays on the same span keeps it pressed. Leaving it cancels the press
            // for the rest of the gesture, so the later up event does not click.
            if (pressedSpan != null && span != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        }else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                // Only a gesture still on its span reaches the base class.
                super.onTouchEvent(widget, buffer, event);
            }

            pressedSpan = null;
            Selection.removeSelection(buffer);
        }

        // Returns true for every event, so the view consumes all touches, even those outside any
        // span.
        return true;
    }

    private PressableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Turns the view-relative touch point into layout coordinates by removing padding and
        // adding scroll.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        PressableSpan[] link = buffer.getSpans(off, off, PressableSpan.class);

        // Where spans overlap, the first one returned is used.
        return link.length > 0 ? link[0] : null;
    }

    private static class InstanceHolder {
        private static final PressableLinkMovement INSTANCE = new PressableLinkMovement();
    }

}
