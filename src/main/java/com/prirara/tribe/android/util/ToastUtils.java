package com.prirara.tribe.android.util;

import android.widget.Toast;

import com.prirara.tribe.android.MagicTribeApplication;

/**
 * Every toast uses the application context, so a toast never holds a reference to an Activity.
 */
public class ToastUtils {
    public static void show(int resId) {
        showText(ResourceUtils.getString(resId));
    }

    /**
     * Shows a toast with Toast.LENGTH_SHORT.
     */
    public static void showText(String msg) {
        showWithDuration(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Make a standard toast.
     *
     * @param msg        Text to display.
     * @param toastLength {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static void showWithDuration(final String msg, final int toastLength) {
        // Toast.show must be called on a thread that has a Looper, normally the main thread.
        Toast.makeText(MagicTribeApplication.getContext(), msg, toastLength).show();
    }
}
