/*
 * Carries FeedActivity's feed type, title, topic id and search keyword through Bundles by two
 * separate key sets. saveState and restoreState copy the fields into and out of a saved-state
 * Bundle under camel-case keys such as "mFeedType". FeedActivityBuilder writes launch extras under
 * underscore keys such as "m_feed_type", which FeedActivityInjector reads back and injects. The
 * two key sets never overlap, so a Bundle written by one path is not read by the other. Null
 * fields are never written and absent keys never assign, so a field keeps its current value when
 * its key is missing.
 */
package com.prirara.tribe.android.module.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FeedActivityRouter {

    /**
     * A null state gets a new Bundle; otherwise the caller's Bundle is filled and returned. Only
     * non-null fields are written, so a null title leaves no "mTitle" key, and restoreState then
     * leaves mTitle as it is. The fields are read directly, so they cannot be private in
     * FeedActivity.
     */
    public static Bundle saveState(FeedActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        if (target.feedType != null) {
            state.putSerializable("mFeedType", target.feedType);
        }
        if (target.mTitle != null) {
            state.putString("mTitle", target.mTitle);
        }
        if (target.topicId != null) {
            state.putString("mTopicId", target.topicId);
        }
        if (target.searchKeyword != null) {
            state.putString("mKeywords", target.searchKeyword);
        }
        return state;
    }

    /**
     * A null state does nothing. Each field is assigned only when its key is present, so an empty
     * Bundle leaves all four unchanged.
     */
    public static void restoreState(FeedActivity target, Bundle state) {
        if (state == null) {
            return;
        }

        if (state.containsKey("mFeedType")) {
            target.feedType = (com.prirara.tribe.android.module.feed.FeedType) state.getSerializable("mFeedType");
        }
        if (state.containsKey("mTitle")) {
            target.mTitle = state.getString("mTitle");
        }
        if (state.containsKey("mTopicId")) {
            target.topicId = state.getString("mTopicId");
        }
        if (state.containsKey("mKeywords")) {
            target.searchKeyword = state.getString("mKeywords");
        }
    }

    /**
     * Returns a fresh builder on each call; builders share no state.
     */
    public static FeedActivityBuilder builder() {
        return new FeedActivityBuilder();
    }

    /**
     * Wraps the Bundle as given. A null Bundle gives an injector whose isMissing is true, and
     * every getter then returns null.
     */
    public static FeedActivityInjector reader(Bundle source) {
        return new FeedActivityInjector(source);
    }

    /**
     * A null Intent gives the same missing-state injector instead of throwing. An Intent without
     * extras returns null from getExtras, so it ends up in the same state.
     */
    public static FeedActivityInjector readerOf(Intent source) {
        if (source == null) {
            return new FeedActivityInjector(null);
        }
        return reader(source.getExtras());
    }

    /**
     * Holds launch arguments. Each stays null until set, and null ones are left out of the Bundle.
     */
    public static class FeedActivityBuilder {
        private String mTitle;
        private com.prirara.tribe.android.module.feed.FeedType feedType;
        private String topicId;
        private String keywords;

        private FeedActivityBuilder() {
        }

        public FeedActivityBuilder setFeedType(com.prirara.tribe.android.module.feed.FeedType feedType) {
            this.feedType = feedType;
            return this;
        }

        public FeedActivityBuilder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public FeedActivityBuilder topicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        /**
         * Builds a new Bundle on each call, using the underscore keys that FeedActivityInjector
         * reads. For example, setFeedType(SEARCH) alone yields a Bundle holding only
         * "m_feed_type".
         */
        public Bundle toBundle() {
            final Bundle target = new Bundle();
            if (feedType != null) {
                target.putSerializable("m_feed_type", feedType);
            }
            if (mTitle != null) {
                target.putString("m_title", mTitle);
            }
            if (topicId != null) {
                target.putString("m_topic_id", topicId);
            }
            if (keywords != null) {
                target.putString("m_keywords", keywords);
            }
            return target;
        }

        /**
         * Builds an explicit Intent aimed at FeedActivity, with the builder's Bundle as its
         * extras.
         */
        public Intent toIntent(Context context) {
            final Intent target = new Intent(context, FeedActivity.class);
            target.putExtras(toBundle());
            return target;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }

    }

    /**
     * Every accessor checks isMissing first, so a null Bundle yields false or null instead of a
     * NullPointerException.
     */
    public static class FeedActivityInjector {
        private Bundle bundle;

        private FeedActivityInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isMissing() {
            return bundle == null;
        }

        public boolean hasFeedType() {
            return !isMissing() && bundle.containsKey("m_feed_type");
        }

        /**
         * When "m_feed_type" is absent this returns null. Otherwise it returns whatever a_2.a
         * gives for the stored value, the field name, the type name and the "FeedActivityBundler"
         * label.
         */
        public FeedType getFeedType() {
            return hasFeedType() ? a.a.a.a.a_2.a("mFeedType",
                    bundle.getSerializable("m_feed_type"), "com.prirara.tribe.android.module.feed.FeedType", null, "FeedActivityBundler") : null;
        }

        public boolean hasTitle() {
            return !isMissing() && bundle.containsKey("m_title");
        }

        /**
         * Skips the hasTitle check because Bundle.getString already returns null for an absent
         * key. An absent title and a missing Bundle both give null.
         */
        public String getTitle() {
            return isMissing() ? null : bundle.getString("m_title");
        }

        public boolean hasTopicId() {
            return !isMissing() && bundle.containsKey("m_topic_id");
        }

        public String getTopicId() {
            return isMissing() ? null : bundle.getString("m_topic_id");
        }

        public boolean hasKeywords() {
            return !isMissing() && bundle.containsKey("m_keywords");
        }

        public String getKeywords() {
            return isMissing() ? null : bundle.getString("m_keywords");
        }

        /**
         * Assigns only the fields whose keys exist, so values FeedActivity already holds survive
         * when an extra was not supplied.
         */
        public void inject(FeedActivity target) {
            if (hasFeedType()) {
                target.feedType = getFeedType();
            }
            if (hasTitle()) {
                target.mTitle = getTitle();
            }
            if (hasTopicId()) {
                target.topicId = getTopicId();
            }
            if (hasKeywords()) {
                target.searchKeyword = getKeywords();
            }
        }

    }
}
