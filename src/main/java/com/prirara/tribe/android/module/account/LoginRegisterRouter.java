package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens LoginRegisterActivity, the welcome pager, and reads its "open_login_on_start" extra back
 * into the screen.
 */
public class LoginRegisterRouter {

    public static LoginRegisterBuilder builder() {
        return new LoginRegisterBuilder();
    }

    /**
     * A null intent gives a reader whose isEmpty() is true.
     */
    public static LoginRegisterInjector fromIntent(Intent source) {
        return new LoginRegisterInjector(source == null ? null : source.getExtras());
    }

    public static class LoginRegisterBuilder {

        private LoginRegisterBuilder() {
        }

        /**
         * No extras are set, so openLoginOnStart keeps its default when the screen is started this
         * way.
         */
        public void start(Context context) {
            context.startActivity(new Intent(context, LoginRegisterActivity.class));
        }
    }

    public static class LoginRegisterInjector {
        private final Bundle bundle;

        private LoginRegisterInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Empty means there was no intent, or the intent carried no extras at all.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        /**
         * Only a present key overwrites the field.
         */
        public void applyTo(LoginRegisterActivity target) {
            // Call this only when isEmpty() is false; a null bundle throws here.
            if (bundle.containsKey("open_login_on_start")) {
                target.openLoginOnStart = bundle.getBoolean("open_login_on_start");
            }
        }
    }
}
