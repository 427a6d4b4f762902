package com.prirara.tribe.android.module.personal.view;

import com.prirara.tribe.android.event.UserEvent;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.view.BaseEventView;

/**
 * A member's profile page.
 */
public interface ProfileView extends BaseEventView {

    /**
     * Takes the user the page loaded; refreshFollowState and showCacheSuccess refer to this same
     * user.
     */
    void showProfile(FollowUser user);

    /**
     * The follow flags or counts of the loaded user changed.
     */
    void refreshFollowState();

    /**
     * Every wallpaper of the loaded user is in the image cache, so the slideshow can run.
     */
    void showCacheSuccess();

    /**
     * A user was saved (UserManager.saveUser posts the event); the page loads its member again.
     */
    void onMemberProfileUpdateEvent(UserEvent event);
}
