/*
 * Carries a Conversation and tests whether another one equals it.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.Conversation;

public class ConversationMatchEvent {

    public final Conversation conversation;

    public ConversationMatchEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Relies on Conversation.equals; the held conversation must be non-null.
     */
    public boolean isSameConversation(Conversation theOne) {
        return conversation.equals(theOne);
    }
}
