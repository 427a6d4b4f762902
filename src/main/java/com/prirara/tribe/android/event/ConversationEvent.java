/*
 * Carries one Conversation in a final field, with no other state.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.Conversation;

public class ConversationEvent {

    public final Conversation conversation;

    public ConversationEvent(Conversation conversation) {
        this.conversation = conversation;
    }
}
