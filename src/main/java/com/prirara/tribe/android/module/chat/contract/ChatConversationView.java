/*
 * Declares what a conversation list screen exposes: the Items list that backs its adapter, a
 * refresh-indicator toggle, and three handlers marked with RxBus @Subscribe for conversation
 * creation, search and match events.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationMatchEvent;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.module.base.contract.BasePresenter;

import me.drakeet.multitype.Items;

public interface ChatConversationView extends BasePresenter {
    Items getAdapter();

    void setRefreshing(boolean value);

    @Subscribe
    void onCreateConversationEvent(ConversationEvent event);

    @Subscribe
    void onUpdateChatParticipantsEvent(ConversationSearchEvent event);

    @Subscribe
    void onUpdateConversationEvent(ConversationMatchEvent event);

}
