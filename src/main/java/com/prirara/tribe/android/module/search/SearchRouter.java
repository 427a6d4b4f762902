package com.prirara.tribe.android.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Moves SearchActivity's keyword through Bundles. Launch extras use "m_keyword" and saved state
 * uses "mKeyword"; each writer matches its own reader.
 */
public class SearchRouter {

    /**
     * Writes into the given bundle, or into a new one when state is null, and returns it. A null
     * keyword is skipped.
     */
    public static Bundle saveState(SearchActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        if (target.keyword != null) {
            state.putString("mKeyword", target.keyword);
        }
        return state;
    }

    /**
     * A null state or a missing key leaves the keyword unchanged.
     */
    public static void restoreState(SearchActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        if (state.containsKey("mKeyword")) {
            target.keyword = state.getString("mKeyword");
        }
    }

    public static SearchBuilder builder() {
        return new SearchBuilder();
    }

    /**
     * A null intent gives a reader whose isEmpty() is true.
     */
    public static SearchInjector fromIntent(Intent source) {
        return new SearchInjector(source == null ? null : source.getExtras());
    }

    public static class SearchBuilder {
        private String keyword;

        private SearchBuilder() {
        }

        /**
         * A null keyword opens the screen on the search history.
         */
        public SearchBuilder withKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Bundle toBundle() {
            final Bundle target = new Bundle();
            // A null keyword writes no extra, so the activity opens on the history.
            if (keyword != null) {
                target.putString("m_keyword", keyword);
            }
            return target;
        }

        public Intent toIntent(Context context) {
            final Intent target = new Intent(context, SearchActivity.class);
            target.putExtras(toBundle());
            return target;
        }

        public void start(Context context) {
            // Expects an activity context, since the intent sets no FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(toIntent(context));
        }
    }

    public static class SearchInjector {
        private final Bundle bundle;

        private SearchInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasKeyword() {
            // The builder writes the key only for a non-null keyword.
            return !isEmpty() && bundle.containsKey("m_keyword");
        }

        public String getKeyword() {
            // Null when the key is absent or the intent had no extras.
            return isEmpty() ? null : bundle.getString("m_keyword");
        }

        /**
         * Only a present key overwrites the field.
         */
        public void applyTo(SearchActivity target) {
            if (hasKeyword()) {
                target.keyword = getKeyword();
            }
        }
    }
}
