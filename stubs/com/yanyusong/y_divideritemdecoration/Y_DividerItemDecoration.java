// Stand-in for y_divideritemdecoration's Y_DividerItemDecoration, which no registry serves. Same
// thing as d, the obfuscated name other callers use.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public abstract class Y_DividerItemDecoration extends d {

    public Y_DividerItemDecoration(Context context) {
        super(context);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public final b_2 ic(int itemPosition) {
        return getDivider(itemPosition);
    }
}
