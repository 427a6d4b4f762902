// Stand-in for y_divideritemdecoration's Y_Divider, which no registry serves. Same thing as b_2,
// the obfuscated name other callers use.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider extends b_2 {

    Y_Divider(Line left, Line top, Line right, Line bottom) {
        super(left, top, right, bottom);
    }
}
