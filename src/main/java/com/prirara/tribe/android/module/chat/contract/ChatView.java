/*
 * Contract for a chat screen bound to one Conversation, whose id getConversationId returns.
 * Messages arrive as an Observable list from loadItems and are held in getItems. clearItems,
 * scrollToEnd and the loading toggles manage what is displayed, while setEditable and isEditable
 * govern input. Five methods are marked @Subscribe so that RxBus delivers message status changes,
 * direct and group message receipts, and conversation search and match events. showError and
 * showWarning carry text messages.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.event.ConversationMatchEvent;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.module.base.contract.BasePresenter;
import com.prirara.tribe.android.util.event.message.GroupMsgReceivedEvent;
import com.prirara.tribe.android.util.event.message.MsgReceivedEvent;
import com.prirara.tribe.android.util.event.message.MsgStatusChangedEvent;

import io.reactivex.Observable;

import java.util.List;

public interface ChatView extends BasePresenter {
    Conversation getConversation();
    void showLoading();
    void hideLoading();
    boolean isEditable();
    void clearItems();
    Observable<List<Message>> loadItems();

    void scrollToEnd();

    void showConversation(Conversation conversation, String charUrl);

    void setEditable(boolean value);

    @Subscribe
    void onEventMsgStatusChanged(MsgStatusChangedEvent event);

    @Subscribe
    void onEventMsgReceived(MsgReceivedEvent event);

    @Subscribe
    void onEventGroupMsgReceived(GroupMsgReceivedEvent event);

    @Subscribe
    void onUpdateChatParticipantsEvent(ConversationSearchEvent event);

    @Subscribe
    void onUpdateConversationEvent(ConversationMatchEvent event);

    void showError(String message);

    void showWarning(String message);

    String getConversationId();

    List<Message> getItems();

}
