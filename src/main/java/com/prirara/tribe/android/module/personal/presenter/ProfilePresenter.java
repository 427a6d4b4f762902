package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * Loads a member's profile and follows, unfollows or signs out for the page.
 */
public interface ProfilePresenter extends BasePresenter {

    /**
     * Requests members/{id}/profile; the result goes to showProfile and is kept for getUser.
     */
    void loadProfile(String memberId);

    /**
     * The last loaded profile, or null before the first load.
     */
    FollowUser getUser();

    /**
     * Downloads every wallpaper of the loaded user, then calls showCacheSuccess.
     */
    void cacheImages();

    /**
     * Changes the loaded user, so loadProfile must have succeeded first.
     */
    void follow(String memberId);

    /**
     * Also ends the mutual follow; needs a loaded user like follow.
     */
    void unfollow(String memberId);

    /**
     * Ends the session on the server and here, then opens the sign-in screen.
     */
    void logout();
}
