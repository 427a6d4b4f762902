package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Moves ResetPasswordActivity's extras through Bundles: the verified phone number (set with
 * withAccount) and the SMS code (set with withToken). Launch extras and saved state use the same
 * keys.
 */
public class ResetPasswordRouter {

    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_VERIFY_CODE = "verifyCode";

    /**
     * Writes into the given bundle, or into a new one when state is null, and returns it. Null
     * strings are skipped.
     */
    public static Bundle saveState(ResetPasswordActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        // A null is left out so restore keeps the field as it is rather than writing null.
        if (target.phoneNumber != null) {
            state.putString(KEY_PHONE_NUMBER, target.phoneNumber);
        }
        if (target.verifyCode != null) {
            state.putString(KEY_VERIFY_CODE, target.verifyCode);
        }
        // There is no boolean here, so a state with neither field set comes back empty but not
        // null.
        return state;
    }

    public static void restoreState(ResetPasswordActivity target, Bundle state) {
        // The state is null on a first launch, and then nothing is applied.
        if (state != null) {
            new ResetPasswordInjector(state).applyTo(target);
        }
    }

    public static ResetPasswordBuilder builder() {
        return new ResetPasswordBuilder();
    }

    /**
     * A null intent gives a reader whose isEmpty() is true.
     */
    public static ResetPasswordInjector fromIntent(Intent source) {
        return new ResetPasswordInjector(source == null ? null : source.getExtras());
    }

    public static class ResetPasswordBuilder {
        private final Bundle extras = new Bundle();

        private ResetPasswordBuilder() {
        }

        /**
         * The phone number whose password is reset.
         */
        public ResetPasswordBuilder withAccount(String phoneNumber) {
            // A null argument still adds the key, so applyTo sets phoneNumber to null.
            extras.putString(KEY_PHONE_NUMBER, phoneNumber);
            return this;
        }

        /**
         * The SMS code that verified the phone number.
         */
        public ResetPasswordBuilder withToken(String verifyCode) {
            extras.putString(KEY_VERIFY_CODE, verifyCode);
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent(context, ResetPasswordActivity.class);
            // Only keys set on the builder travel; an unset one leaves the activity's default.
            intent.putExtras(extras);
            context.startActivity(intent);
        }
    }

    public static class ResetPasswordInjector {
        private final Bundle bundle;

        private ResetPasswordInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        /**
         * Only present keys overwrite the fields.
         */
        public void applyTo(ResetPasswordActivity target) {
            // Requires a non-null bundle; check isEmpty() first, because fromIntent may wrap null.
            if (bundle.containsKey(KEY_PHONE_NUMBER)) {
                target.phoneNumber = bundle.getString(KEY_PHONE_NUMBER);
            }
            if (bundle.containsKey(KEY_VERIFY_CODE)) {
                target.verifyCode = bundle.getString(KEY_VERIFY_CODE);
            }
        }
    }
}
