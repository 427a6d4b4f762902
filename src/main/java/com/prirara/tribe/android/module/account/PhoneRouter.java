package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Moves PhoneActivity's extras through Bundles: verifyMode (password reset rather than
 * registration), nickName and extraInfo (the password chosen on the register screen). Launch
 * extras and saved state use the same keys.
 */
public class PhoneRouter {

    /**
     * Launch extras and saved state share these keys, so renaming one changes both paths.
     */
    private static final String KEY_VERIFY_MODE = "verifyMode";
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_EXTRA_INFO = "extraInfo";

    /**
     * Writes into the given bundle, or into a new one when state is null, and returns it. Null
     * strings are skipped.
     */
    public static Bundle saveState(PhoneActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        // verifyMode is always written, so a restored state always has it, even when false.
        state.putBoolean(KEY_VERIFY_MODE, target.verifyMode);
        // A null is left out so the key stays absent, and restore then leaves the field as it was
        // instead of writing null.
        if (target.nickName != null) {
            state.putString(KEY_NICK_NAME, target.nickName);
        }
        if (target.extraInfo != null) {
            state.putString(KEY_EXTRA_INFO, target.extraInfo);
        }
        return state;
    }

    public static void restoreState(PhoneActivity target, Bundle state) {
        // The state is null on a first launch, and then nothing is applied.
        if (state != null) {
            new PhoneInjector(state).applyTo(target);
        }
    }

    public static PhoneBuilder builder() {
        return new PhoneBuilder();
    }

    /**
     * A null intent gives a reader whose isEmpty() is true.
     */
    public static PhoneInjector fromIntent(Intent source) {
        return new PhoneInjector(source == null ? null : source.getExtras());
    }

    public static class PhoneBuilder {
        /**
         * There is one Bundle per builder; calling a setter twice keeps the last value.
         */
        private final Bundle extras = new Bundle();

        private PhoneBuilder() {
        }

        public PhoneBuilder verifyMode(boolean verifyMode) {
            extras.putBoolean(KEY_VERIFY_MODE, verifyMode);
            return this;
        }

        public PhoneBuilder nickName(String nickName) {
            // A null value still creates the key, and applyTo then sets the field to null.
            extras.putString(KEY_NICK_NAME, nickName);
            return this;
        }

        public PhoneBuilder extraInfo(String extraInfo) {
            extras.putString(KEY_EXTRA_INFO, extraInfo);
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent(context, PhoneActivity.class);
            // Only keys set on this builder are sent. Unset ones leave PhoneActivity's field
            // defaults.
            intent.putExtras(extras);
            context.startActivity(intent);
        }
    }

    public static class PhoneInjector {
        private final Bundle bundle;

        private PhoneInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        /**
         * Only present keys overwrite the fields.
         */
        public void applyTo(PhoneActivity target) {
            // Requires a non-null bundle; check isEmpty() first, because fromIntent may wrap null.
            if (bundle.containsKey(KEY_VERIFY_MODE)) {
                target.verifyMode = bundle.getBoolean(KEY_VERIFY_MODE);
            }
            if (bundle.containsKey(KEY_NICK_NAME)) {
                target.nickName = bundle.getString(KEY_NICK_NAME);
            }
            if (bundle.containsKey(KEY_EXTRA_INFO)) {
                target.extraInfo = bundle.getString(KEY_EXTRA_INFO);
            }
        }
    }
}
