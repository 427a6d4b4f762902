/*
 * Base for the leaderboard row adapters: it keeps the callback used to open a profile and the
 * board type, and its holder turns a user into the value text shown for that type.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.DateUtils;

public abstract class LeaderboardsAdapter<Binding extends ViewDataBinding, T, VH extends LeaderboardsAdapter.LeaderboardsViewHolder<Binding, T>>
        extends BaseItemAdapter<Binding, T, VH> {

    /**
     * Implemented by the hosting fragment; subclasses pass it on to their holders for click
     * handling.
     */
    protected final LeaderboardsCallback callback;

    protected final String mType;

    LeaderboardsAdapter(LeaderboardsCallback callback, String type) {
        this.callback = callback;
        mType = type;
    }

    public interface LeaderboardsCallback {

        void openProfile(String userId);
    }

    abstract static class LeaderboardsViewHolder<Binding extends ViewDataBinding, T> extends BaseItemAdapter.BaseItemHolder<Binding, T> {

        protected final String mType;

        /**
         * The callback is not stored here; subclass constructors use the argument directly in
         * their click handlers.
         */
        LeaderboardsViewHolder(Binding viewDataBinding, LeaderboardsCallback callback, String type) {
            super(viewDataBinding);

            mType = type;
        }

        protected String formatValue(FollowUser user) {
            String value = "";

            // mType must not be null, since switching on a null String throws
            // NullPointerException. "24hours" and "7days" format the matching minute totals,
            // "halloffame" a reputation label, and any other type gives an empty string.
            switch (mType) {
                case "24hours":
                    value = DateUtils.formatDurationMinutes(user.value24Hours);
                    break;

                case "7days":
                    value = DateUtils.formatDurationMinutes(user.value7Days);
                    break;

                case "halloffame":
                    value = DateUtils.formatReputationLabel(user.reputation);
                    break;
            }

            return value;
        }
    }
}
