/*
 * Carries FeedFragment's feed type, topic id, search keyword and user id through Bundles.
 * saveState and restoreState use camel-case keys such as "mType" for saved state. FeedBuilder puts
 * underscore-keyed arguments such as "m_type" onto a new FeedFragment, and FeedInjector reads them
 * back and injects them. The user id travels under member-id keys. Null values are never written,
 * and absent keys never overwrite a field.
 */
package com.prirara.tribe.android.module.feed;

import android.os.Bundle;

public class FeedRouter {

    /**
     * A null state gets a new Bundle that is filled and returned. Null fields add no key, so
     * restoreState leaves those fields untouched.
     */
    public static Bundle saveState(FeedFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        if (target.feedType != null) {
            state.putSerializable("mType", target.feedType);
        }
        if (target.topicId != null) {
            state.putString("mTopicId", target.topicId);
        }
        if (target.searchKeyword != null) {
            state.putString("mKeywords", target.searchKeyword);
        }
        if (target.userId != null) {
            state.putString("mMemberId", target.userId);
        }
        return state;
    }

    /**
     * A null state does nothing. Each field is set only when its key exists, for example userId
     * only when "mMemberId" is present.
     */
    public static void restoreState(FeedFragment target, Bundle state) {
        if (state == null) {
            return;
        }

        if (state.containsKey("mType")) {
            target.feedType = (com.prirara.tribe.android.module.feed.FeedType) state.getSerializable("mType");
        }
        if (state.containsKey("mTopicId")) {
            target.topicId = state.getString("mTopicId");
        }
        if (state.containsKey("mKeywords")) {
            target.searchKeyword = state.getString("mKeywords");
        }
        if (state.containsKey("mMemberId")) {
            target.userId = state.getString("mMemberId");
        }
    }

    /**
     * Returns a new, empty builder on each call.
     */
    public static FeedBuilder builder() {
        return new FeedBuilder();
    }

    /**
     * Usually given the fragment's arguments. A null Bundle makes isMissing true and every getter
     * return null.
     */
    public static FeedInjector reader(Bundle source) {
        return new FeedInjector(source);
    }

    /**
     * All four values stay null until set, and toBundle omits the null ones.
     */
    public static class FeedBuilder {
        private com.prirara.tribe.android.module.feed.FeedType type;
        private String topicId;
        private String keywords;
        private String memberId;

        private FeedBuilder() {
        }

        public FeedBuilder withType(com.prirara.tribe.android.module.feed.FeedType type) {
            this.type = type;
            return this;
        }

        public FeedBuilder topicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        public FeedBuilder searchKeyword(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public FeedBuilder withMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        /**
         * Builds a fresh Bundle under the underscore keys that FeedInjector checks. For example,
         * withType(PERSONAL).withMemberId(id) yields only "m_type" and "m_member_id".
         */
        public Bundle toBundle() {
            final Bundle target = new Bundle();
            if (type != null) {
                target.putSerializable("m_type", type);
            }
            if (topicId != null) {
                target.putString("m_topic_id", topicId);
            }
            if (keywords != null) {
                target.putString("m_keywords", keywords);
            }
            if (memberId != null) {
                target.putString("m_member_id", memberId);
            }
            return target;
        }

        /**
         * The arguments are set on a newly created fragment, before any transaction, so the
         * framework keeps them when it recreates the fragment.
         */
        public FeedFragment build() {
            final FeedFragment target = new FeedFragment();
            target.setArguments(toBundle());
            return target;
        }

    }

    /**
     * Reads fragment arguments. Each has-method is false when the Bundle is null, and each getter
     * then returns null.
     */
    public static class FeedInjector {
        private Bundle bundle;

        private FeedInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isMissing() {
            return bundle == null;
        }

        public boolean hasType() {
            return !isMissing() && bundle.containsKey("m_type");
        }

        /**
         * Returns null without the "m_type" key. Otherwise it returns what a_2.a gives for the
         * stored value with "mType", the type name and the "FeedFragmentBundler" label.
         */
        public FeedType getType() {
            return hasType() ? a.a.a.a.a_2.a("mType",
                    bundle.getSerializable("m_type"), "com.prirara.tribe.android.module.feed.FeedType", null, "FeedFragmentBundler") : null;
        }

        public boolean hasTopicId() {
            return !isMissing() && bundle.containsKey("m_topic_id");
        }

        /**
         * Needs no hasTopicId check, because getString returns null for an absent key.
         */
        public String getTopicId() {
            return isMissing() ? null : bundle.getString("m_topic_id");
        }

        public boolean hasKeywords() {
            return !isMissing() && bundle.containsKey("m_keywords");
        }

        public String getKeywords() {
            return isMissing() ? null : bundle.getString("m_keywords");
        }

        public boolean hasMemberId() {
            return !isMissing() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isMissing() ? null : bundle.getString("m_member_id");
        }

        /**
         * Assigns only the fields whose keys are present, so a fragment's existing values survive
         * missing arguments.
         */
        public void inject(FeedFragment target) {
            if (hasType()) {
                target.feedType = getType();
            }
            if (hasTopicId()) {
                target.topicId = getTopicId();
            }
            if (hasKeywords()) {
                target.searchKeyword = getKeywords();
            }
            if (hasMemberId()) {
                target.userId = getMemberId();
            }
        }

    }
}
