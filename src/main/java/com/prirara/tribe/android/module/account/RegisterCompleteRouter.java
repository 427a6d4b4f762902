/*
 * Carries four values to RegisterCompleteActivity and back. The builder puts them into an Intent's
 * extras, and fromIntent or restoreState reads a Bundle through RegisterCompleteInjector onto the
 * activity's fields. saveState writes those fields back under the same four keys, so the injector
 * can apply a Bundle from saveState unchanged.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Moves RegisterCompleteActivity's extras through Bundles: nickname, password, phoneNumber and
 * isResetMode (the code confirms a password reset rather than a registration). Launch extras and
 * saved state use the same keys.
 */
public class RegisterCompleteRouter {

    /**
     * These keys are shared by the builder, saveState and the injector. Renaming a key on one side
     * only would quietly drop that value.
     */
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_RESET_MODE = "isResetMode";

    /**
     * Writes into the given bundle, or into a new one when state is null, and returns it. Null
     * strings are skipped.
     */
    public static Bundle saveState(RegisterCompleteActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        if (target.nickname != null) {
            state.putString(KEY_NICKNAME, target.nickname);
        }
        if (target.password != null) {
            state.putString(KEY_PASSWORD, target.password);
        }
        if (target.phoneNumber != null) {
            state.putString(KEY_PHONE_NUMBER, target.phoneNumber);
        }
        // The flag is always written, so a restore always overwrites isResetMode. A null string is
        // not written, so it leaves the field's current value in place.
        state.putBoolean(KEY_RESET_MODE, target.isResetMode);
        return state;
    }

    public static void restoreState(RegisterCompleteActivity target, Bundle state) {
        // With a null state, no field is touched.
        if (state != null) {
            new RegisterCompleteInjector(state).applyTo(target);
        }
    }

    public static RegisterCompleteBuilder builder() {
        return new RegisterCompleteBuilder();
    }

    /**
     * A null intent gives a reader whose isEmpty() is true.
     */
    public static RegisterCompleteInjector fromIntent(Intent source) {
        // Reads nothing yet. Callers check isEmpty() before calling applyTo, because applyTo uses
        // the Bundle without a null check.
        return new RegisterCompleteInjector(source == null ? null : source.getExtras());
    }

    public static class RegisterCompleteBuilder {
        private final Bundle extras = new Bundle();

        private RegisterCompleteBuilder() {
        }

        /**
         * A null argument is still stored as a present key with a null value, so applyTo will set
         * nickname to null.
         */
        public RegisterCompleteBuilder nickname(String nickname) {
            extras.putString(KEY_NICKNAME, nickname);
            return this;
        }

        public RegisterCompleteBuilder password(String password) {
            extras.putString(KEY_PASSWORD, password);
            return this;
        }

        public RegisterCompleteBuilder phoneNumber(String phoneNumber) {
            extras.putString(KEY_PHONE_NUMBER, phoneNumber);
            return this;
        }

        public RegisterCompleteBuilder isResetMode(boolean isResetMode) {
            extras.putBoolean(KEY_RESET_MODE, isResetMode);
            return this;
        }

        /**
         * Returns the Intent instead of starting it, so the caller decides how to launch it.
         * putExtras copies the current extras, so builder calls made afterwards do not change this
         * Intent.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, RegisterCompleteActivity.class);
            intent.putExtras(extras);
            return intent;
        }
    }

    public static class RegisterCompleteInjector {
        private final Bundle bundle;

        private RegisterCompleteInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        /**
         * Only present keys overwrite the fields.
         */
        public void applyTo(RegisterCompleteActivity target) {
            // For example, extras holding only phoneNumber and isResetMode=true set those two
            // fields and leave nickname and password as they were.
            if (bundle.containsKey(KEY_NICKNAME)) {
                target.nickname = bundle.getString(KEY_NICKNAME);
            }
            if (bundle.containsKey(KEY_PASSWORD)) {
                target.password = bundle.getString(KEY_PASSWORD);
            }
            if (bundle.containsKey(KEY_PHONE_NUMBER)) {
                target.phoneNumber = bundle.getString(KEY_PHONE_NUMBER);
            }
            // When the key is absent, isResetMode keeps its value instead of being reset to false.
            if (bundle.containsKey(KEY_RESET_MODE)) {
                target.isResetMode = bundle.getBoolean(KEY_RESET_MODE);
            }
        }
    }
}
