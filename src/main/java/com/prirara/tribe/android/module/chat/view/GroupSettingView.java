/*
 * Group settings screen: shows pending and blocked member requests and receives taps and long
 * presses on conversations.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.view.BaseEventView;

import java.util.List;

public interface GroupSettingView extends BaseEventView {

    void showPendingRequests(List<ChatMemberItem> items);

    void showBlockedRequests(List<ChatMemberItem> items);

    void onItemClick(Conversation conversation);

    void onItemLongClick(Conversation conversation);
}
