/*
 * Moves the comment dialog's four inputs, postId, parentComment, imagePath and
 * fromPersonalComment, between a WriteCommentFragment and Bundles. WriteCommentBuilder writes only
 * the values that were set, under "m_"-prefixed keys, and can attach them as the arguments of a
 * new fragment. WriteCommentInjector reads those keys back and overwrites only the fields whose
 * keys are present. saveState and restoreState use a separate camel-case "m" key set for instance
 * state, so arguments and saved state never collide.
 */
package com.prirara.tribe.android.module.writecomment;

import android.os.Bundle;

import com.prirara.tribe.android.message.Comment;

public class WriteCommentRouter {
    /**
     * A null outState gets a new Bundle. Null fields are skipped, so on restore those fields keep
     * whatever the arguments already set.
     */
    public static Bundle saveState(WriteCommentFragment injectable, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (injectable.postId != null) {
            outState.putString("mPostId", injectable.postId);
        }
        if (injectable.parentComment != null) {
            outState.putParcelable("mParentComment", injectable.parentComment);
        }
        if (injectable.imagePath != null) {
            outState.putString("mImagePath", injectable.imagePath);
        }
        // The flag is always written, even when false, because a primitive has no unset state.
        outState.putBoolean("mFromPersonalComment", injectable.fromPersonalComment);
        return outState;
    }

    public static void restoreState(WriteCommentFragment injectable, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey("mPostId")) {
            injectable.postId = savedInstanceState.getString("mPostId");
        }
        if (savedInstanceState.containsKey("mParentComment")) {
            injectable.parentComment = savedInstanceState.getParcelable("mParentComment");
        }
        if (savedInstanceState.containsKey("mImagePath")) {
            injectable.imagePath = savedInstanceState.getString("mImagePath");
        }
        // The current value is the default, so a Bundle without the key leaves the flag unchanged.
        injectable.fromPersonalComment = savedInstanceState.getBoolean("mFromPersonalComment", injectable.fromPersonalComment);
    }

    public static WriteCommentBuilder newBuilder() {
        return new WriteCommentBuilder();
    }

    public static WriteCommentInjector fromBundle(Bundle bundle) {
        return new WriteCommentInjector(bundle);
    }

    public static class WriteCommentBuilder {
        private String postId;
        private Comment parentComment;
        private String imagePath;
        /**
         * Boxed so that an unset flag is left out of the Bundle and the fragment's own value
         * survives applyTo.
         */
        private Boolean fromPersonalComment;

        private WriteCommentBuilder() {}

        public WriteCommentBuilder setPostId(String postId) {
            this.postId = postId;
            return this;
        }

        public WriteCommentBuilder setParentComment(Comment parentComment) {
            this.parentComment = parentComment;
            return this;
        }

        public WriteCommentBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public WriteCommentBuilder setFromPersonalComment(boolean fromPersonalComment) {
            this.fromPersonalComment = fromPersonalComment;
            return this;
        }

        /**
         * For example, newBuilder().setPostId("42").build() yields a Bundle with the single key
         * "m_post_id".
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            if (postId != null) {
                bundle.putString("m_post_id", postId);
            }
            if (parentComment != null) {
                bundle.putParcelable("m_parent_comment", parentComment);
            }
            if (imagePath != null) {
                bundle.putString("m_image_path", imagePath);
            }
            if (fromPersonalComment != null) {
                bundle.putBoolean("m_from_personal_comment", fromPersonalComment);
            }
            return bundle;
        }

        public WriteCommentFragment createFragment() {
            WriteCommentFragment fragment = new WriteCommentFragment();
            // Setting the Bundle as fragment arguments keeps it with the fragment when the
            // fragment is recreated.
            fragment.setArguments(build());
            return fragment;
        }
    }

    public static class WriteCommentInjector {
        private Bundle bundle;

        private WriteCommentInjector(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasPostId() {
            return !isBundleNull() && bundle.containsKey("m_post_id");
        }

        public String getPostId() {
            return isBundleNull() ? null : bundle.getString("m_post_id");
        }

        public boolean hasParentComment() {
            return !isBundleNull() && bundle.containsKey("m_parent_comment");
        }

        public Comment getParentComment() {
            // Returns null when there is no Bundle or the key is missing; applyTo calls it only
            // after hasParentComment has confirmed the key.
            return isBundleNull() ? null : bundle.getParcelable("m_parent_comment");
        }

        public boolean hasImagePath() {
            return !isBundleNull() && bundle.containsKey("m_image_path");
        }

        public String getImagePath() {
            return isBundleNull() ? null : bundle.getString("m_image_path");
        }

        public boolean hasFromPersonalComment() {
            return !isBundleNull() && bundle.containsKey("m_from_personal_comment");
        }

        /**
         * defaultValue is returned both when there is no Bundle and when the key is missing.
         */
        public boolean getFromPersonalComment(boolean defaultValue) {
            return isBundleNull() ? defaultValue : bundle.getBoolean("m_from_personal_comment", defaultValue);
        }

        /**
         * A Bundle holding only "m_post_id" = "42" sets postId to "42" and leaves parentComment,
         * imagePath and fromPersonalComment as they were.
         */
        public void applyTo(WriteCommentFragment injectable) {
            if (hasPostId()) {
                injectable.postId = getPostId();
            }
            if (hasParentComment()) {
                injectable.parentComment = getParentComment();
            }
            if (hasImagePath()) {
                injectable.imagePath = getImagePath();
            }
            if (hasFromPersonalComment()) {
                injectable.fromPersonalComment = getFromPersonalComment(injectable.fromPersonalComment);
            }
        }
    }
}
