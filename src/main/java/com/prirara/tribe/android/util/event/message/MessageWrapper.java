/*
 * Carries one Message reference in a final public field fixed at construction.
 */
package com.prirara.tribe.android.util.event.message;

import com.prirara.tribe.android.message.Message;

public class MessageWrapper
{
    public final Message payload;

    public MessageWrapper(Message payload) {
        this.payload = payload;
    }
}
