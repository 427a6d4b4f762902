package com.prirara.tribe.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.prirara.tribe.android.MagicTribeApplication;

/**
 * Converts between dp and pixels and reads the screen size, with the display metrics of the
 * application unless a context is given. Pixel results are rounded to the nearest int.
 */
public class DensityUtil {

    public static int dpToPx(float dp, Context context) {
        // E.g. 16 dp at density 2.625 is 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        // Uses the application's display metrics, not those of any particular context.
        return Math.round(dp * metrics().density);
    }

    /**
     * The next three methods are other names for dpToPx.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int toDensityPx(float dp) {
        return dpToPx(dp);
    }

    /**
     * For a size already in pixels, such as Resources.getDimension gives: rounds it to an int.
     */
    public static int toPx(float px) {
        return Math.round(px);
    }

    public static int pxToDp(int px) {
        // E.g. 42 px at density 2.625 is 16 dp.
        return Math.round(px / metrics().density);
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The height of the system status bar, or 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when the resource is not found, hence the fallback to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics() {
        return MagicTribeApplication.getContext().getResources().getDisplayMetrics();
    }
}
