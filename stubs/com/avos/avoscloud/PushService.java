// Stand-in for LeanCloud's PushService (com.avos.avoscloud, no registry serves it): push channel
// setup. No push service is reached from here, so these calls do nothing.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> activityClass) {
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> activityClass) {
    }

    public static void setNotificationIcon(int iconId) {
    }
}
