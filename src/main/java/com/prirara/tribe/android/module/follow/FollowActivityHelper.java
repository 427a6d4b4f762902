/*
 * Carries FollowActivity's two inputs, memberId and isFollow, between bundles and the activity.
 * FollowIntentBuilder writes them into intent extras under "m_member_id" and "m_is_follow".
 * FollowArgs reads those keys back and copies into the activity only the ones present. saveState
 * and restoreState use separate keys, "mMemberId" and "mIsFollow", for instance state. In every
 * path a missing key leaves the activity's field at its current value.
 */
package com.prirara.tribe.android.module.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FollowActivityHelper {

    public static FollowArgs argsFromBundle(Bundle bundle) {
        return new FollowArgs(bundle);
    }

    public static FollowArgs argsFromIntent(Intent intent) {
        // A null intent yields args over a null bundle, so injectInto changes nothing.
        return intent == null
                ? new FollowArgs(null)
                : argsFromBundle(intent.getExtras());
    }

    public static Bundle saveState(FollowActivity activity, Bundle state) {
        // Writes into the caller's bundle when one is given, otherwise into a fresh one, and
        // returns whichever was used.
        final Bundle bundle = state == null ? new Bundle() : state;
        // A null memberId is not written, so restoring leaves the field as it already is.
        if (activity.memberId != null) {
            bundle.putString("mMemberId", activity.memberId);
        }
        bundle.putBoolean("mIsFollow", activity.isFollow);
        return bundle;
    }

    public static void restoreState(FollowActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mMemberId")) {
                activity.memberId = savedInstanceState.getString("mMemberId");
            }
            // Falls back to the activity's current flag when the key was never saved.
            activity.isFollow = savedInstanceState.getBoolean("mIsFollow", activity.isFollow);
        }
    }

    public static class FollowArgs {
        private Bundle bundle;

        private FollowArgs(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            // Every getter checks this first, so args over a null bundle answer "absent" or return
            // the fallback.
            return this.bundle == null;
        }

        public boolean hasMemberId() {
            return !isEmpty() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isEmpty() ? null : bundle.getString("m_member_id");
        }

        public boolean hasFollow() {
            return !isEmpty() && bundle.containsKey("m_is_follow");
        }

        /**
         * The fallback is returned both for a null bundle and for a bundle without the key.
         */
        public boolean getFollow(boolean fallback) {
            return !isEmpty() ? bundle.getBoolean("m_is_follow", fallback) : fallback;
        }

        public void injectInto(FollowActivity activity) {
            if (hasMemberId()) activity.memberId = getMemberId();
            if (hasFollow()) activity.isFollow = getFollow(activity.isFollow);
        }
    }

    public static FollowIntentBuilder newBuilder() {
        return new FollowIntentBuilder();
    }

    public static class FollowIntentBuilder {
        private String memberId;
        /**
         * Boxed so that an unset flag can be told apart from false; for example,
         * newBuilder().memberId("42").build() holds only "m_member_id", and injectInto then leaves
         * the activity's isFollow unchanged.
         */
        private Boolean isFollow;

        private FollowIntentBuilder() {}

        public FollowIntentBuilder memberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public FollowIntentBuilder isFollow(boolean isFollow) {
            this.isFollow = isFollow;
            return this;
        }

        public Bundle build() {
            final Bundle bundle = new Bundle();
            if (memberId != null) bundle.putString("m_member_id", memberId);
            if (isFollow != null) bundle.putBoolean("m_is_follow", isFollow);
            return bundle;
        }

        public Intent intent(Context context) {
            final Intent intent = new Intent(context, FollowActivity.class);
            intent.putExtras(build());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(intent(context));
        }
    }
}
