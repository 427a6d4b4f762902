// Stand-in for y_divideritemdecoration's divider builder (Y_DividerBuilder, under the obfuscated
// name some callers use), which no registry serves. a, b, c and d set the left, top, right and
// bottom line: (shown, colour, width, start padding, end padding), sizes in dp.
package com.yanyusong.y_divideritemdecoration;

public class c {

    private b_2.Line left;
    private b_2.Line top;
    private b_2.Line right;
    private b_2.Line bottom;

    public c a(boolean isHave, int color, float width, float startPadding, float endPadding) {
        left = isHave ? new b_2.Line(color, width, startPadding, endPadding) : null;
        return this;
    }

    public c b(boolean isHave, int color, float width, float startPadding, float endPadding) {
        top = isHave ? new b_2.Line(color, width, startPadding, endPadding) : null;
        return this;
    }

    public c c(boolean isHave, int color, float width, float startPadding, float endPadding) {
        right = isHave ? new b_2.Line(color, width, startPadding, endPadding) : null;
        return this;
    }

    public c d(boolean isHave, int color, float width, float startPadding, float endPadding) {
        bottom = isHave ? new b_2.Line(color, width, startPadding, endPadding) : null;
        return this;
    }

    public b_2 afZ() {
        return create();
    }

    public Y_Divider create() {
        return new Y_Divider(left, top, right, bottom);
    }
}
