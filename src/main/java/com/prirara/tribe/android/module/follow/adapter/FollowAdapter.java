/*
 * Binds FollowUser items into item_follow rows for the follow list. Each holder subscribes to its
 * click streams once, in its constructor, and reads the currently bound mItem when a click
 * arrives. Root, cover and name clicks open the member's profile, while the follow text calls
 * unfollowAt or followAt with the row's layout position. bindUser fills the avatar, name and level
 * icon, then picks one of five states for the follow text and arrow.
 */
package com.prirara.tribe.android.module.follow.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemFollowBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class FollowAdapter extends BaseItemAdapter {

    private final FollowItemListener listener;
    /**
     * Fixed for the adapter's lifetime and copied into every holder it creates.
     */
    private final boolean isOwnProfile;

    public FollowAdapter(FollowItemListener listener, boolean isOwnProfile) {
        this.listener = listener;
        this.isOwnProfile = isOwnProfile;
    }

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return newHolder((ItemFollowBinding) binding);
    }

    protected FollowViewHolder newHolder(ItemFollowBinding binding) {
        return new FollowViewHolder(binding, listener, isOwnProfile);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_follow;
    }

    static class FollowViewHolder extends BaseItemHolder {

        private final boolean isOwnProfile;

        FollowViewHolder(ItemFollowBinding itemFollowBinding, FollowItemListener listener, boolean isOwnProfile) {
            super(itemFollowBinding);
            this.isOwnProfile = isOwnProfile;
            // Subscribed once per holder rather than per bind, so each handler reads mItem at
            // click time instead of capturing an item; three separate views all lead to the
            // profile.
            ViewClicks.clicks(((ItemFollowBinding) binding).getRoot()).subscribe(o -> {
                listener.openMemberProfile(((FollowUser) mItem).id);
            });
            ViewClicks.clicks(((ItemFollowBinding) binding).avatarCoverImage).subscribe(o -> {
                listener.openMemberProfile(((FollowUser) mItem).id);
            });
            ViewClicks.clicks(((ItemFollowBinding) binding).nameText).subscribe(o -> {
                listener.openMemberProfile(((FollowUser) mItem).id);
            });
            ViewClicks.clicks(((ItemFollowBinding) binding).followText).subscribe(o -> {
                // Chooses the action from the followed flag of the item bound at click time and
                // reports the row by getLayoutPosition, which the listener uses to index its list.
                if (((FollowUser) mItem).followed) {
                    listener.unfollowAt(getLayoutPosition());
                } else {
                    listener.followAt(getLayoutPosition());
                }
            });
        }

        @Override
        public void onBindItem(Object item) {
            bindUser((FollowUser) item);
        }

        public void bindUser(FollowUser followedUser) {
            // followedUser.id must be non-null, since equals is called on it below.
            ImageLoader.loadAvatar(((ItemFollowBinding) binding).avatarImage, followedUser.avatarUrl);
            ((ItemFollowBinding) binding).nameText.setText(followedUser.nickName);
            ((ItemFollowBinding) binding).levelImage.setImageResource(LevelIcons.getLevelIcon(followedUser.level));
            // The branches are checked in order: the current user's own row hides both views, an
            // unfollowed user shows unselected "add" text, a mutual follow shows selected text, a
            // one-way follow on one's own profile shows only the arrow, and anything else shows
            // "already" text. Every branch sets the visibility of both views, so a recycled holder
            // keeps nothing from its previous item; for example, followed=true, mutual=false and
            // isOwnProfile=true shows the arrow and hides the text.
            if (followedUser.id.equals(UserManager.getCurrentUser().id)) {
                ((ItemFollowBinding) binding).followText.setVisibility(View.GONE);
                ((ItemFollowBinding) binding).arrowImage.setVisibility(View.GONE);
            } else if (!followedUser.followed) {
                ((ItemFollowBinding) binding).followText.setText(R.string.add_follow);
                ((ItemFollowBinding) binding).followText.setSelected(false);
                ((ItemFollowBinding) binding).followText.setVisibility(View.VISIBLE);
                ((ItemFollowBinding) binding).arrowImage.setVisibility(View.GONE);
            } else if (followedUser.mutual) {
                ((ItemFollowBinding) binding).followText.setText(R.string.both_follow);
                ((ItemFollowBinding) binding).followText.setSelected(true);
                ((ItemFollowBinding) binding).followText.setVisibility(View.VISIBLE);
                ((ItemFollowBinding) binding).arrowImage.setVisibility(View.GONE);
            } else if (isOwnProfile) {
                ((ItemFollowBinding) binding).followText.setVisibility(View.GONE);
                ((ItemFollowBinding) binding).arrowImage.setVisibility(View.VISIBLE);
            } else {
                ((ItemFollowBinding) binding).followText.setText(R.string.already_follow);
                ((ItemFollowBinding) binding).followText.setSelected(false);
                ((ItemFollowBinding) binding).followText.setVisibility(View.VISIBLE);
                ((ItemFollowBinding) binding).arrowImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives row actions; the positions passed are layout positions of the clicked rows.
     */
    public interface FollowItemListener {

        void openMemberProfile(String itemId);

        void followAt(int position);

        void unfollowAt(int position);
    }
}
