// Stand-in for y_divideritemdecoration's Y_DividerBuilder, which no registry serves. Same thing as
// c, the obfuscated name other callers use.
package com.yanyusong.y_divideritemdecoration;

public class Y_DividerBuilder extends c {
}
