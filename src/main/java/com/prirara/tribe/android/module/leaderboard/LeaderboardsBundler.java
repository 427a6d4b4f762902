/*
 * Moves a LeaderboardsFragment's mType in and out of Bundles: saveState and restoreState for
 * instance state, a builder that creates the fragment with arguments, and a reader that copies
 * those arguments back onto it. Instance state uses the key mType while arguments use m_type, so
 * each path reads only its own entry.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;

public class LeaderboardsBundler {
    public static Bundle saveState(LeaderboardsFragment target, Bundle state) {
        // Writes into the caller's bundle when one is given, so entries already in it are kept; a
        // null mType adds no key.
        Bundle bundle = ((state != null) ?  state : new Bundle());
        if (target.mType != null) {
            bundle.putString("mType", target.mType);
        }
        return bundle;
    }

    /**
     * A null bundle or a missing key leaves target.mType as it was.
     */
    public static void restoreState(LeaderboardsFragment target, Bundle state) {
        if (state == null) {
            return;
        }
        if (state.containsKey("mType")) {
            target.mType = state.getString("mType");
        }
    }

    public static LeaderboardsBuilder builder() {
        return new LeaderboardsBuilder();
    }

    public static LeaderboardsReader reader(Bundle bundle) {
        return new LeaderboardsReader(bundle);
    }

    public static class LeaderboardsReader {
        private Bundle bundle;

        private LeaderboardsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return (bundle == null);
        }

        public boolean hasType() {
            // False for a null bundle, so applyTo then leaves the fragment's type untouched.
            return !isNull() && bundle.containsKey("m_type");
        }

        public String getType() {
            return (isNull() ? null : bundle.getString("m_type"));
        }

        public void applyTo(LeaderboardsFragment target) {
            if (hasType()) {
                target.mType = getType();
            }
        }

    }

    public static class LeaderboardsBuilder {
        private String mType;

        private LeaderboardsBuilder() {
        }

        public LeaderboardsBuilder setType(String type) {
            mType = type;
            return this;
        }

        /**
         * A null type yields an empty bundle, which a reader reports as having no type.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (mType != null) {
                bundle.putString("m_type", mType);
            }
            return bundle;
        }

        /**
         * The type travels as the fragment's arguments bundle, which the framework keeps when it
         * recreates the fragment.
         */
        public LeaderboardsFragment build() {
            LeaderboardsFragment f = new LeaderboardsFragment();
            f.setArguments(toBundle());
            return f;
        }
    }
}
