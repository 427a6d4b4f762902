/*
 * Binds the single header row of a leaderboard: the community logo and name, then up to three
 * top-ranked users with avatar, nickname, title, level, reputation and the board's value. The user
 * list is the fragment's topItems, held by reference, so the holder binds whatever the fragment
 * last put there. Tapping an avatar passes that user's id to the callback's openProfile.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemLeaderboardsHeaderBinding;
import com.prirara.tribe.android.binding.LeaderboardsLayoutBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.List;

public class HeaderAdapter extends LeaderboardsAdapter<ItemLeaderboardsHeaderBinding, Object, HeaderAdapter.TopViewHolder> {

    /**
     * Same list object the fragment refills; each holder created by wrapViewHolder receives it
     * too.
     */
    private final List<FollowUser> topUsers;

    public HeaderAdapter(LeaderboardsCallback callback, String type, List<FollowUser> topUsers) {
        super(callback, type);

        this.topUsers = topUsers;
    }

    @Override
    protected TopViewHolder wrapViewHolder(ItemLeaderboardsHeaderBinding binding) {
        return new TopViewHolder(binding, callback, mType, topUsers);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_leaderboards_header;
    }

    static class TopViewHolder extends LeaderboardsAdapter.LeaderboardsViewHolder<ItemLeaderboardsHeaderBinding, Object> {

        private final List<FollowUser> users;

        TopViewHolder(ItemLeaderboardsHeaderBinding binding, LeaderboardsCallback callback, String type, List<FollowUser> users) {
            super(binding, callback, type);

            this.users = users;

            // Each click looks the user up when it happens, so it uses the list's contents at tap
            // time rather than at construction. Avatars 1, 2 and 3 map to list indexes 0, 1 and 2.
            ViewClicks.clicks(binding.avatar1)
                    .subscribe(v -> callback.openProfile(this.users.get(0).id));

            ViewClicks.clicks(binding.avatar2)
                    .subscribe(v -> callback.openProfile(this.users.get(1).id));

            ViewClicks.clicks(binding.avatar3)
                    .subscribe(v -> callback.openProfile(this.users.get(2).id));
        }

        @Override
        public void onBindItem(Object item) {
            // The header logo and title show the community, not a ranked user.
            ImageLoader.loadImage(binding.logo, UserManager.getInstance().iconUrl, true, R.drawable.transparent_background);
            binding.tvAppTitle.setText(UserManager.getInstance().name);

            // Slots are filled in order and only for users present: with two users, slots one and
            // two are bound and slot three is skipped, keeping whatever state it already had.
            int size = users.size();

            if (size > 0) {
                bindUser(binding.avatar1, binding.userOneLayout, binding.leaderboardsOne, users.get(0));
            }
            if (size > 1) {
                bindUser(binding.avatar2, binding.userTwoLayout, binding.leaderboardsTwo, users.get(1));
            }
            if (size > 2) {
                bindUser(binding.avatar3, binding.userThreeLayout, binding.leaderboardsThree, users.get(2));
            }
        }

        private void bindUser(ImageView avatar, RelativeLayout layout, LeaderboardsLayoutBinding binding, FollowUser user) {
            // Both the slot's inner binding root and its surrounding layout are made visible
            // before text and images are set.
            binding.getRoot().setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);

            binding.nicknameText.setText(user.nickName);
            binding.title.setText(user.getTitle());
            binding.levelView.setReputation(user.reputation);
            binding.levelImage.setImageResource(LevelIcons.getIconRes(user.level));
            // The text shown depends on the board type, through formatValue.
            binding.description.setText(formatValue(user));

            // Fully qualified because the imported ImageLoader is the util one used for the logo;
            // avatars go through the image2 loader.
            com.prirara.tribe.android.util.image2.ImageLoader.loadAvatar(avatar, user.avatarUrl);
        }
    }
}
