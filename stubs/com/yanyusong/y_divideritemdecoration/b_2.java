// Stand-in for y_divideritemdecoration's divider (Y_Divider, under the obfuscated name some callers
// use), which no registry serves: the lines to draw on each side of one item.
package com.yanyusong.y_divideritemdecoration;

public class b_2 {

    /** One side's line: colour, width and the paddings at its two ends, all sizes in dp. */
    static final class Line {
        final int color;
        final float width;
        final float startPadding;
        final float endPadding;

        Line(int color, float width, float startPadding, float endPadding) {
            this.color = color;
            this.width = width;
            this.startPadding = startPadding;
            this.endPadding = endPadding;
        }
    }

    final Line left;
    final Line top;
    final Line right;
    final Line bottom;

    b_2(Line left, Line top, Line right, Line bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
