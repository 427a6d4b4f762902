/*
 * Declares the follow screen's presenter: paged loading of a user's fans or followings, whether
 * more pages remain, and following or unfollowing one user.
 */
package com.prirara.tribe.android.module.follow.presenter;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface FollowPresenter extends BasePresenter {
    void loadFans(String userId);

    void loadFollowings(String userId);

    boolean hasMore();

    void follow(FollowUser followUser);

    void unfollow(FollowUser followUser);
}
