package com.prirara.tribe.android.message;

import java.util.List;

/**
 * The member grid row of a group chat: its participants and the viewer's role in it ("Owner",
 * "member" or "stranger"), which decides the invite and delete cells.
 */
public class ChatGroupRoster {

    public List<ChatMemberItem> participants;

    /**
     * Holds the role word exactly as sent, case included.
     */
    public String memberType;
}
