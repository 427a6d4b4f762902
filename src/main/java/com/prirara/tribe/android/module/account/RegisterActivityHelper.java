package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds intents for RegisterActivity and reads its extras. It takes no arguments, so the bundles
 * it builds are always empty.
 */
public class RegisterActivityHelper {
    /**
     * Build intent for RegisterActivity
     */
    public static IntentBuilder newIntentBuilder() {
        return new IntentBuilder();
    }

    /**
     * Create new BundleReader wrapper from Bundle
     * @param bundle a Bundle object may contains arguments
     */
    public static BundleReader fromBundle(Bundle bundle) {
        return new BundleReader(bundle);
    }

    /**
     * Create new BundleReader wrapper from Intent
     * @param intent a Intent object may contains arguments
     */
    public static BundleReader fromIntent(Intent intent) {
        // A null intent gives a reader with no bundle rather than throwing.
        return intent == null ? new BundleReader(null) : fromBundle(intent.getExtras());
    }



    /**
     * Helper to build args for RegisterActivity.
     */
    public static class IntentBuilder {

        private IntentBuilder() { }

        /**
         * Create arguments Bundle for RegisterActivity
         */
        public Bundle createBundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        /**
         * Create arguments Intent for RegisterActivity
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtras(createBundle());
            return intent;
        }

        /**
         * Start activity with the arguments
         */
        public void start(Context context) {
            Intent intent = createIntent(context);
            context.startActivity(intent);
        }
    }

    /**
     * Helper to get arguments from Bundle.
     */
    public static class BundleReader {

        /**
         * May be null; isBundleEmpty reports that case.
         */
        private Bundle bundle;

        private BundleReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Helper to test whether there is no bundle to read extras from.
         */
        public boolean isBundleEmpty() {
            return bundle == null;
        }

        /**
         * Get arguments from Bundle and set into the target Activity.
         */
        public void bindTo(RegisterActivity target) {

        }
    }

    /**
     * Does nothing, since RegisterActivity has no arguments to restore.
     */
    public static void restoreState(RegisterActivity target, Bundle outState) { }

    /**
     * Returns the given bundle, or a new empty one when it is null, so callers never get null.
     */
    public static Bundle getOrCreateBundle(RegisterActivity target, Bundle bundle) {
        return bundle == null ? new Bundle() : bundle;
    }
}
