/*
 * An immutable value pairing a conversation id with an int type code, both fixed at construction.
 */
package com.prirara.tribe.android.util.event.message;

public class ConversationEvent
{
    public final String conversationId;
    public final int type;

    public ConversationEvent(String conversationId, int type)
    {
        this.conversationId = conversationId;
        this.type = type;
    }
}
