/*
 * Wraps android.util.Log behind one static enabled switch, on by default; setEnabled(false)
 * silences every method, and the one-argument calls use the fixed MagicTribeTag tag.
 */
package com.prirara.tribe.android.util;

import android.util.Log;

public class TribeLog {

    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        TribeLog.enabled = enabled;
    }

    public static void d(String msg) {
        d("MagicTribeTag", msg);
    }

    public static void d(String label, String msg) {
        if (enabled) {
            Log.d(label, msg);
        }
    }

    public static void w(String msg) {
        if (enabled) {
            Log.w("MagicTribeTag", msg);
        }
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e("MagicTribeTag", msg);
        }
    }

    public static void error(String msg, Throwable throwable) {
        if (enabled) {
            // The throwable goes to Log.e so its stack trace is logged too.
            Log.e("MagicTribeTag", msg, throwable);
        }
    }
}
