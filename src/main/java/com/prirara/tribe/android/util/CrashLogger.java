/*
 * Forwards log messages and non-fatal throwables to the shared Crashlytics core instance.
 */
package com.prirara.tribe.android.util;

import com.crashlytics.android.core.CrashlyticsCore;

public class CrashLogger {
    public static void log(String msg) {
        CrashlyticsCore.getInstance().log(msg);
    }

    public static void logException(Throwable t) {
        CrashlyticsCore.getInstance().logException(t);
    }
}
