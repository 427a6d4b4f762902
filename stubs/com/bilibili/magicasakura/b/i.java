// Stand-in for magicasakura's theme utilities (com.bilibili.magicasakura.utils.ThemeUtils, under the
// obfuscated name its caller uses), which no registry serves. The real one maps colours through the
// current skin; this one returns the app's colours as they are.
package com.bilibili.magicasakura.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;

public class i {

    public static int n(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static ColorStateList q(Context context, int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }
}
