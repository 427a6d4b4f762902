/*
 * Packs AutoCompleteFragment's query into its arguments bundle and into its saved state, and reads
 * it back from each. The builder creates the fragment with its arguments already set. The injector
 * reads a query from a bundle, and applyTo copies it only when the key is present, so a missing
 * key leaves the field alone.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;

/**
 * Moves AutoCompleteFragment's query through Bundles. Arguments use "m_query" and saved state uses
 * "mQuery"; each writer matches its own reader.
 */
public class AutoCompleteRouter {

    /**
     * A null query writes nothing, so a later restoreState leaves the field unchanged.
     */
    public static Bundle saveState(AutoCompleteFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        if (target.query != null) {
            state.putString("mQuery", target.query);
        }
        return state;
    }

    public static void restoreState(AutoCompleteFragment target, Bundle state) {
        if (state == null) {
            return;
        }
        if (state.containsKey("mQuery")) {
            target.query = state.getString("mQuery");
        }
    }

    public static AutoCompleteQueryBuilder builder() {
        return new AutoCompleteQueryBuilder();
    }

    /**
     * The source is the bundle itself. A null bundle, as from a fragment with no arguments, gives
     * a reader whose isEmpty() is true.
     */
    public static AutoCompleteInjector fromBundle(Bundle source) {
        return new AutoCompleteInjector(source);
    }

    public static class AutoCompleteQueryBuilder {
        private String query;

        private AutoCompleteQueryBuilder() {
        }

        /**
         * A null or empty query lists the whole search history.
         */
        public AutoCompleteQueryBuilder withQuery(String query) {
            this.query = query;
            return this;
        }

        public Bundle toBundle() {
            final Bundle target = new Bundle();
            if (query != null) {
                target.putString("m_query", query);
            }
            return target;
        }

        /**
         * Arguments are set before the fragment is returned, so before it can be added anywhere.
         */
        public AutoCompleteFragment build() {
            final AutoCompleteFragment target = new AutoCompleteFragment();
            target.setArguments(toBundle());
            return target;
        }
    }

    public static class AutoCompleteInjector {
        private final Bundle bundle;

        private AutoCompleteInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasQuery() {
            // This is also true for a key stored with a null value, since containsKey tests only
            // the key.
            return !isEmpty() && bundle.containsKey("m_query");
        }

        /**
         * Returns null for an empty reader or a missing key, so hasQuery is what tells an absent
         * query apart from a stored null.
         */
        public String getQuery() {
            return isEmpty() ? null : bundle.getString("m_query");
        }

        public void applyTo(AutoCompleteFragment target) {
            if (hasQuery()) {
                target.query = getQuery();
            }
        }
    }
}
