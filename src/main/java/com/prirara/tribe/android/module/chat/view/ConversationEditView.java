/*
 * Callbacks for conversation editing results: an invite outcome per user id, and accepted or
 * rejected conversations.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface ConversationEditView extends BaseEventView {

    void showInviteResult(String userId, String errorMsg);

    void onAccept(Conversation conversation);

    void onReject(Conversation conversation);
}
