/*
 * An immutable holder for a list of IM conversations; the list reference is stored as given, not
 * copied.
 */
package com.prirara.tribe.android.util.event.message;

import com.tencent.imsdk.TIMConversation;

import java.util.List;

public class ConversationListHolder
{
    public final List<TIMConversation> conversations;

    public ConversationListHolder(List<TIMConversation> conversations)
    {
        this.conversations = conversations;
    }
}
