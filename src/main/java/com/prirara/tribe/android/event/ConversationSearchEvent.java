/*
 * Pairs a list of chat member items with a conversation id, and matches conversations against that
 * id.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.util.StringUtils;

import java.util.ArrayList;

public class ConversationSearchEvent {

    public final ArrayList<ChatMemberItem> items;
    public final String conversationId;

    public ConversationSearchEvent(ArrayList<ChatMemberItem> items, String conversationId) {
        this.items = items;
        this.conversationId = conversationId;
    }

    /**
     * Compares ids through StringUtils.isEqualNonBlank; the conversation passed in must be
     * non-null, since its id is read directly.
     */
    public boolean matches(Conversation conversation) {
        return StringUtils.isEqualNonBlank(conversationId, conversation.id);
    }

}
