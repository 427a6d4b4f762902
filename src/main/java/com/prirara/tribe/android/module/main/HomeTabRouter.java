/*
 * Builds and launches the intent that opens MainActivity; the builder attaches an extras bundle,
 * and start hands the result of createIntent to startActivity on the given context.
 */
package com.prirara.tribe.android.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class HomeTabRouter {

    public static HomeTabBuilder builder() {
        return new HomeTabBuilder();
    }

    public static class HomeTabBuilder {

        /**
         * Instances come only from builder().
         */
        private HomeTabBuilder() {

        }

        public Bundle createExtras() {
            // No arguments are carried, so the bundle is always empty.
            return new Bundle();
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtras(createExtras());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }
}
