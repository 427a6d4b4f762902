/*
 * Moves the keyword editor's two fields, keywords and keywordRequired, between a
 * KeywordEditActivity and Bundles in two separate ways. KeywordEditBuilder packs launch arguments
 * under the "m_"-prefixed keys and wraps them in an Intent aimed at KeywordEditActivity.
 * KeywordEditInjector reads those same keys back from an Intent or Bundle and copies only the ones
 * present onto the activity. saveState and restoreState use the "mKeywords" and
 * "mIsCreateFirstEdit" keys instead, so instance state and launch arguments never share a key. In
 * both paths keywordRequired travels under the create-first-edit keys.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class KeywordEditRouter {
    /**
     * Creates a Bundle when outState is null and returns whichever Bundle was filled. A null
     * keyword list is left out, so restoreState keeps the activity's current list rather than
     * setting it to null.
     */
    public static Bundle saveState(KeywordEditActivity injectable, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (injectable.keywords != null) {
            outState.putStringArrayList("mKeywords", injectable.keywords);
        }
        outState.putBoolean("mIsCreateFirstEdit", injectable.keywordRequired);
        return outState;
    }

    public static void restoreState(KeywordEditActivity injectable, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey("mKeywords")) {
            injectable.keywords = savedInstanceState.getStringArrayList("mKeywords");
        }
        // The current field value is the default, so a Bundle without the flag leaves
        // keywordRequired unchanged.
        injectable.keywordRequired = savedInstanceState.getBoolean("mIsCreateFirstEdit", injectable.keywordRequired);
    }

    public static KeywordEditBuilder newBuilder() {
        return new KeywordEditBuilder();
    }

    public static KeywordEditInjector fromBundle(Bundle bundle) {
        return new KeywordEditInjector(bundle);
    }

    public static KeywordEditInjector fromIntent(Intent intent) {
        // A null Intent yields an injector over no Bundle. All its has-methods then return false,
        // so applyTo changes nothing.
        if (intent == null) {
            return new KeywordEditInjector(null);
        }
        return fromBundle(intent.getExtras());
    }

    public static class KeywordEditInjector {
        private Bundle bundle;

        private KeywordEditInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasKeywords() {
            return !isBundleNull() && bundle.containsKey("m_keywords");
        }

        public ArrayList<String> getKeywords() {
            return isBundleNull() ? null : bundle.getStringArrayList("m_keywords");
        }

        public boolean hasCreateFirstEdit() {
            return !isBundleNull() && bundle.containsKey("m_is_create_first_edit");
        }

        public boolean getCreateFirstEdit(boolean defaultValue) {
            return isBundleNull() ? defaultValue : bundle.getBoolean("m_is_create_first_edit", defaultValue);
        }

        /**
         * Only keys present in the Bundle overwrite fields. For example, a Bundle built with just
         * setCreateFirstEdit(false) sets keywordRequired to false and leaves keywords as it was.
         */
        public void applyTo(KeywordEditActivity injectable) {
            if (hasKeywords()) {
                injectable.keywords = getKeywords();
            }
            if (hasCreateFirstEdit()) {
                injectable.keywordRequired = getCreateFirstEdit(injectable.keywordRequired);
            }
        }
    }

    public static class KeywordEditBuilder {
        private ArrayList<String> keywords;
        /**
         * Boxed so that an unset flag stays null and build() omits the key instead of writing
         * false.
         */
        private Boolean createFirstEdit;

        private KeywordEditBuilder() {}

        public KeywordEditBuilder setKeywords(ArrayList<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public KeywordEditBuilder setCreateFirstEdit(boolean createFirstEdit) {
            this.createFirstEdit = createFirstEdit;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            if (keywords != null) {
                bundle.putStringArrayList("m_keywords", keywords);
            }
            if (createFirstEdit != null) {
                bundle.putBoolean("m_is_create_first_edit", createFirstEdit);
            }
            return bundle;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, KeywordEditActivity.class);
            intent.putExtras(build());
            return intent;
        }
    }
}
