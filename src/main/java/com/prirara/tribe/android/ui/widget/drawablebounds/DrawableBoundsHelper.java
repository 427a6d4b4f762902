package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.graphics.drawable.Drawable;

/**
 * Gives compound drawables one size: each one present gets bounds of width by height pixels from
 * its top-left corner; missing (null) ones are skipped.
 */
final class DrawableBoundsHelper {

    private DrawableBoundsHelper() {
    }

    static void setBounds(Drawable left, Drawable top, Drawable right, Drawable bottom, int width,
            int height) {
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                // Bounds are set on the drawable objects themselves, so anything else holding the
                // same drawables gets these bounds too.
                drawable.setBounds(0, 0, width, height);
            }
        }
    }
}
