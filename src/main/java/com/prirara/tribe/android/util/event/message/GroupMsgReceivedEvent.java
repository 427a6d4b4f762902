package com.prirara.tribe.android.util.event.message;

import com.prirara.tribe.android.message.Message;

/**
 * A group message came in. The message is in payload.
 */
public class GroupMsgReceivedEvent extends MessageHolder
{
    public GroupMsgReceivedEvent(Message payload) {
        super(payload);
    }
}
