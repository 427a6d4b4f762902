// Stand-in for the analytics service behind MagicTribeApplication.getAnalytics() (Firebase
// Analytics), a service this build does not talk to: events are only written to the debug log.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    /**
     * A null map means the event has no parameters.
     */
    public void logEvent(String name, Map<String, Object> params) {
        Log.d("Analytics", params == null ? name : name + " " + params);
    }
}
