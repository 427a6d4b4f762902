package com.prirara.tribe.android.module.follow.view;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.view.BaseEventView;

import java.util.List;

public interface FollowView extends BaseEventView {

    /**
     * Receives one page of users at a time; the view decides whether to append or replace.
     */
    void showFollowings(List<FollowUser> users);

    void showFans(List<FollowUser> users);

    /**
     * Called with the same instance that was passed to follow or unfollow, after its followed
     * flag has changed.
     */
    void updateUser(FollowUser followUser);
}
