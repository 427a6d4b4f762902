/*
 * Moves WriteBlogActivity's mode, post type and edited item in and out of Bundles by writing the
 * activity's package-private fields directly. saveState and restoreState use the keys "mType",
 * "mPostType" and "mBlog" for instance state. WriteBlogBuilder writes launch extras under
 * "m_type", "m_post_type" and "m_blog", which WriteBlogInjector reads back, so the two key sets
 * can't be swapped. Every path skips null values and absent keys, leaving existing fields as they
 * are.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.FeedItem;

public class WriteBlogRouter {

    /**
     * Writes into the given bundle, or into a new one when it is null, and returns it. A null
     * field leaves its key absent.
     */
    public static Bundle saveState(WriteBlogActivity activity, Bundle state) {
        Bundle outState = state;
        if (state == null) {
            outState = new Bundle();
        }
        if (activity.mType != null) {
            outState.putString("mType", activity.mType);
        }
        if (activity.postType != null) {
            outState.putString("mPostType", activity.postType);
        }
        if (activity.blog != null) {
            outState.putParcelable("mBlog", activity.blog);
        }
        return outState;
    }

    /**
     * Copies only the keys that are present, so missing ones keep the activity's current values.
     */
    public static void restoreState(WriteBlogActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey("mType")) {
            activity.mType = savedInstanceState.getString("mType");
        }

        if (savedInstanceState.containsKey("mPostType")) {
            activity.postType = savedInstanceState.getString("mPostType");
        }

        if (savedInstanceState.containsKey("mBlog")) {
            activity.blog = savedInstanceState.getParcelable("mBlog");
        }
    }

    public static WriteBlogBuilder builder() {
        return new WriteBlogBuilder();
    }

    public static WriteBlogInjector fromBundle(Bundle bundle) {
        return new WriteBlogInjector(bundle);
    }

    /**
     * A null intent gives an injector whose has methods return false and whose get methods return
     * null. So does an intent with no extras, because getExtras then returns null.
     */
    public static WriteBlogInjector fromIntent(Intent intent) {
        if (intent == null) {
            return new WriteBlogInjector(null);
        }
        return fromBundle(intent.getExtras());
    }

    public static class WriteBlogBuilder {
        private String mType;
        private String postType;
        private FeedItem blog;

        private WriteBlogBuilder() {
            super();
        }

        public WriteBlogBuilder setType(String type) {
            mType = type;
            return this;
        }

        public WriteBlogBuilder setPostType(String type) {
            postType = type;
            return this;
        }

        public WriteBlogBuilder setBlog(FeedItem item) {
            blog = item;
            return this;
        }

        /**
         * Example: setType("edit").setBlog(item).build() yields a bundle with m_type and m_blog
         * but no m_post_type, so applyTo later leaves postType unchanged.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            if (mType != null) {
                bundle.putString("m_type", mType);
            }
            if (postType != null) {
                bundle.putString("m_post_type", postType);
            }
            if (blog != null) {
                bundle.putParcelable("m_blog", blog);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, WriteBlogActivity.class);
            intent.putExtras(build());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    public static class WriteBlogInjector {
        private Bundle bundle;

        private WriteBlogInjector(Bundle bundle) {
            super();
            this.bundle = bundle;
        }

        /**
         * Assigns each field only when its key exists, keeping any value already set.
         */
        public void applyTo(WriteBlogActivity activity) {
            if (hasType()) {
                activity.mType = getType();
            }
            if (hasPostType()) {
                activity.postType = getPostType();
            }
            if (hasBlog()) {
                activity.blog = getBlog();
            }
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasType() {
            return !isNull() && bundle.containsKey("m_type");
        }

        public String getType() {
            return isNull() ? null : bundle.getString("m_type");
        }

        public boolean hasPostType() {
            return !isNull() && bundle.containsKey("m_post_type");
        }

        public String getPostType() {
            return isNull() ? null : bundle.getString("m_post_type");
        }

        public boolean hasBlog() {
            return !isNull() && bundle.containsKey("m_blog");
        }

        public FeedItem getBlog() {
            return isNull() ? null : (FeedItem) bundle.getParcelable("m_blog");
        }
    }
}
