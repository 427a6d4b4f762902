/*
 * Clickable text span whose text and background colors follow a pressed flag set by
 * PressableLinkMovement; subclasses supply onClick.
 */
package com.prirara.tribe.android.util.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableSpan extends ClickableSpan{

    private boolean pressed;
    private int normalColor;
    private int pressedColor;
    private int pressedBgColor;

    public PressableSpan(int normalColor, int pressedColor) {
        // A pressedBgColor of 0 is fully transparent, so the press draws no background.
        this(normalColor, pressedColor, 0);
    }

    public PressableSpan(int normalColor, int pressedColor, int pressedBgColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.pressedBgColor = pressedBgColor;
    }

    public void setPressed(final boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedColor : normalColor);
        // Unpressed text always draws with no background, and the underline that ClickableSpan
        // adds is turned off.
        ds.bgColor = pressed ? pressedBgColor : 0x0;
        ds.setUnderlineText(false);
    }
}
