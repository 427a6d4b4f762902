/*
 * Gives NotificationActivity's launch intent through a builder, with no extras set.
 */
package com.prirara.tribe.android.module.notification;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the notification screen; it takes no extras.
 */
public class NotificationRouter {

    public static ActivityLauncher builder() {
        return new ActivityLauncher();
    }

    public static class ActivityLauncher {
        private ActivityLauncher() {
        }

        public Intent createIntent(Context context) {
            return new Intent(context, NotificationActivity.class);
        }

        public void start(Context context) {
            // The context must be able to start an activity directly; no new-task flag is added
            // here.
            context.startActivity(createIntent(context));
        }
    }
}
