/*
 * Builds and starts the Intent that opens LeaderboardsActivity; the launcher attaches an empty
 * argument bundle, since this screen is opened without parameters.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LeaderboardsNavigator {
    public static Launcher create() {
        return new Launcher();
    }

    public static class Launcher {
        private Launcher() {
        }

        public Bundle createArgs() {
            return new Bundle();
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, LeaderboardsActivity.class);
            intent.putExtras(createArgs());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }
}
