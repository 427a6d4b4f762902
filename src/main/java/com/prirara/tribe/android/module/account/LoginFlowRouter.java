/*
 * Starts LoginActivity from any Context through builder().start(context). The builder holds no
 * state.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;

/**
 * Opens LoginActivity, the phone-and-password login. The screen takes no extras.
 */
public class LoginFlowRouter {

    public static LoginFlowBuilder builder() {
        return new LoginFlowBuilder();
    }

    public static class LoginFlowBuilder {

        private LoginFlowBuilder() {
        }

        public void start(Context context) {
            // The Intent carries only the target class, with no extras and no flags.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
