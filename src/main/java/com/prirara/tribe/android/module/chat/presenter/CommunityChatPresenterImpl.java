/*
 * Keeps the chat list's rows in one Items list that the view's adapter reads through getAdapter().
 * The list is reloaded from the API on refresh, and single rows are patched when bus events
 * arrive. create() registers the presenter on the bus, so no event reaches it before create. Each
 * handler changes items and then tells the view either which row changed or that all rows changed.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationMatchEvent;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatConversationView;
import com.prirara.tribe.android.module.chat.view.CommunityChatView;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import me.drakeet.multitype.Items;

/**
 * The community's conversations for the chat list tab. The list is the one the view's adapter
 * shows; conversation events from the other chat screens keep it current.
 */
public class CommunityChatPresenterImpl extends BasePresenter<CommunityChatView> implements ChatConversationView {

    /**
     * The same instance is given to the adapter. It is cleared and refilled rather than replaced,
     * so the adapter always sees the current rows.
     */
    private final Items items = new Items();

    @Override
    public void create() {
        super.create();
        BusProvider.getBus().register(this);
    }

    @Override
    public Items getAdapter() {
        return items;
    }

    /**
     * Loads the whole list again, with the view's refresh indicator shown until it ends; value
     * makes no difference.
     */
    @Override
    public void setRefreshing(boolean value) {
        // The reply replaces every row at once and is followed by a single full redraw.
        api.getCommunityConversationsList()
                .compose(RxTransformers.fullPipeline(view))
                .compose(RxTransformers.dialog(view))
                .compose(bindUntilDestroy())
                .subscribe(list -> {
                    items.clear();
                    // A reply with no conversations list leaves the list empty instead of failing.
                    if (list.conversations != null) {
                        items.addAll(list.conversations);
                    }
                    view.notifyDataSetChanged();
                });
    }

    @Subscribe
    @Override
    public void onCreateConversationEvent(ConversationEvent event) {
        // The new conversation's position is unknown, so the whole list is reloaded.
        setRefreshing(false);
    }

    @Subscribe
    @Override
    public void onUpdateChatParticipantsEvent(ConversationSearchEvent event) {
        // indexOf compares rows with a key Conversation that holds only the id, so the lookup
        // succeeds only if Conversation.equals matches on id. With no match, the index is -1 and
        // the event is ignored.
        int index = items.indexOf(find(event.conversationId));
        if (index >= 0) {
            ((Conversation) items.get(index)).participants = event.items;
            view.notifyItemChanged(index);
        }
    }

    @Subscribe
    @Override
    public void onUpdateConversationEvent(ConversationMatchEvent event) {
        // Looks up the row by equality in the same way. On a match, the row is replaced with the
        // event's object rather than edited, and only that row is redrawn.
        int index = items.indexOf(event.conversation);
        if (index >= 0) {
            items.set(index, event.conversation);
            view.notifyItemChanged(index);
        }
    }

    /**
     * Sets only id, because the key is used for the equality lookup and is never added to items.
     */
    private Conversation find(String conversationId) {
        Conversation key = new Conversation();
        key.id = conversationId;
        return key;
    }
}
