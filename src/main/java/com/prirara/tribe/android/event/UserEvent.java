/*
 * Event object holding one FollowUser in a final field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.FollowUser;

public class UserEvent {

    public final FollowUser user;

    public UserEvent(FollowUser user) {
        this.user = user;
    }
}
