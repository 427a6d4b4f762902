// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics-core), which no registry serves.
// The real one sends logs and caught exceptions to the crash service; this one writes them to the
// device log.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private static final String TAG = "CrashlyticsCore";
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
