/*
 * Builds and restores NotificationFragment through static helpers. The fragment takes no
 * arguments, so building attaches an empty Bundle, injecting and restoring do nothing, and
 * ensureBundle only replaces a null state.
 */
package com.prirara.tribe.android.module.notification;

import android.os.Bundle;

/**
 * NotificationFragment has no arguments, so these methods only create empty bundles or do nothing.
 */
public class NotificationFragmentFactory {

    public static FragmentInjector createInjector(Bundle bundle) {
        return new FragmentInjector(bundle);
    }

    public static FragmentBuilder argsBuilder() {
        return new FragmentBuilder();
    }

    /**
     * Never returns null; a missing state gives an empty Bundle.
     */
    public static Bundle ensureBundle(NotificationFragment fragment, Bundle state) {
        return state == null ? new Bundle() : state;
    }

    public static void restoreState(NotificationFragment fragment, Bundle state) {
    }

    public static class FragmentInjector {
        private final Bundle bundle;

        /**
         * Private, so an injector comes only from createInjector; the bundle may be null, which
         * hasNoBundle reports.
         */
        private FragmentInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean hasNoBundle() {
            return bundle == null;
        }

        public void inject(NotificationFragment fragment) {
        }
    }

    public static class FragmentBuilder {
        private FragmentBuilder() {
        }

        public Bundle toBundle() {
            return new Bundle();
        }

        public NotificationFragment build() {
            NotificationFragment fragment = new NotificationFragment();
            // Arguments are set even though empty, so getArguments on the new fragment is not
            // null.
            fragment.setArguments(toBundle());
            return fragment;
        }
    }
}
