/*
 * Forwards named events, with an optional parameter map, to the analytics object the application
 * exposes; trackEvent sends a null map.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;

import java.util.Map;

public class Analytics {
    public static void trackEvent(String event) {
        trackEventWithParams(event, null);
    }

    public static void trackEventWithParams(String event, Map<String, Object> map) {
        MagicTribeApplication.getAnalytics().logEvent(event, map);
    }

}
