/*
 * Binds one row per ranked user below the top three, showing rank, avatar, nickname, level icon
 * and the board's value, and opens that user's profile when the row is tapped.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemLeaderboardsBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class LeaderboardsItemAdapter extends LeaderboardsAdapter<ItemLeaderboardsBinding, Object, LeaderboardsItemAdapter.ItemViewHolder> {

    public LeaderboardsItemAdapter(LeaderboardsCallback callback, String type) {
        super(callback, type);
    }

    @Override
    protected ItemViewHolder wrapViewHolder(ItemLeaderboardsBinding binding) {
        return new ItemViewHolder(binding, callback, mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_leaderboards;
    }

    static class ItemViewHolder extends LeaderboardsViewHolder<ItemLeaderboardsBinding, Object> {

        protected ItemViewHolder(ItemLeaderboardsBinding binding, LeaderboardsCallback callback, String type) {
            super(binding, callback, type);

            // The handler reads mItem at tap time, so a recycled holder opens whichever user it is
            // bound to at that moment.
            ViewClicks.clicks(binding.getRoot())
                    .subscribe(v -> callback.openProfile(((FollowUser)mItem).id));
        }

        @Override
        public void onBindItem(Object item) {
            // The cast holds because the fragment registers this adapter only for FollowUser
            // items.
            bindUser((FollowUser) item);
        }

        /**
         * Rank comes from layout position, not from the user: position 1 gives 1 + 3 = 4 and
         * position 5 gives 8.
         */
        public void bindUser(FollowUser user) {
            // Position 0 is the header holding the top three, so list ranks start at 4.
            binding.rank.setText(String.valueOf(getLayoutPosition() + 3));

            ImageLoader.loadAvatar(binding.avatar, user.avatarUrl);
            binding.nickname.setText(user.nickName);
            binding.levelIcon.setImageResource(LevelIcons.getIconRes(user.level));
            binding.description.setText(formatValue(user));
        }
    }
}
