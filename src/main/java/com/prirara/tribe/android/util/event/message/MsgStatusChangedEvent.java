package com.prirara.tribe.android.util.event.message;

import com.prirara.tribe.android.message.Message;

/**
 * A message being sent changed its sendStatus (-1 sending, -2 failed, 0 sent). The message is in payload.
 */
public class MsgStatusChangedEvent extends MessageContainer
{
    public MsgStatusChangedEvent(Message payload) {
        super(payload);
    }
}
