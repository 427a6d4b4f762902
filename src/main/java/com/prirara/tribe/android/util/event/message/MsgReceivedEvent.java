package com.prirara.tribe.android.util.event.message;

import com.prirara.tribe.android.message.Message;

/**
 * A member's private message came in. The message is in payload.
 */
public class MsgReceivedEvent extends MessageWrapper
{
    public MsgReceivedEvent(Message payload) {
        super(payload);
    }
}
