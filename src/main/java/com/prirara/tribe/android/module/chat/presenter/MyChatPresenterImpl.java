/*
 * Keeps the member's chat list in one Items list that the view's adapter shows and this presenter
 * fills and edits. refreshList fetches the chats, splits them into pinned and other ones while
 * keeping the server's order inside each group, and rewrites the list in place before telling the
 * view; updateItem and removeItem change single rows by position. Muting and unmuting share one
 * call to the mute endpoint, whose result goes to the view's onItemSelected.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatMemberListView;
import com.prirara.tribe.android.module.chat.view.MyChatView;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * The chats the member has joined, pinned ones first. The list is the one the view's adapter
 * shows, whatever arguments createAdapter gets.
 */
public class MyChatPresenterImpl extends BasePresenter<MyChatView> implements ChatMemberListView {

    /**
     * Final and refilled in place, so the adapter, which holds this same instance, sees every
     * change.
     */
    private final Items items = new Items();

    @Override
    public Items createAdapter(boolean isAdmin, String conversationStatus) {
        return items;
    }

    /**
     * Mutes the conversation for the member; the server's answer replaces the row.
     */
    @Override
    public void showMemberJoined(String conversationId) {
        toggleMute(conversationId);
    }

    /**
     * Unmutes the conversation for the member.
     */
    @Override
    public void showMemberLeft(String conversationId) {
        toggleMute(conversationId);
    }

    @Override
    public void refreshList() {
        api.getMyChatList()
                .compose(RxTransformers.fullPipeline(view))
                .compose(RxTransformers.dialog(view))
                .compose(bindUntilDestroy())
                .subscribe(list -> {
                    // Example: conversations A, B, C with only C pinned give the rows C, A, B.
                    List<Conversation> pinned = new ArrayList<>();
                    List<Conversation> others = new ArrayList<>();
                    // A null conversation list still clears the rows and still reaches the view.
                    if (list.conversations != null) {
                        for (Conversation conversation : list.conversations) {
                            (ConversationUtils.isTopConversation(conversation.id) ? pinned : others).add(conversation);
                        }
                    }
                    items.clear();
                    items.addAll(pinned);
                    items.addAll(others);
                    view.showJoinResult(false, null);
                });
    }

    @Override
    public void updateItem(int position, Object tag) {
        // The position must be within the current rows; set replaces that row with tag, whatever
        // its type.
        items.set(position, tag);
    }

    @Override
    public void removeItem(int position) {
        items.remove(position);
    }

    /**
     * The mute endpoint flips the member's mute state.
     */
    private void toggleMute(String conversationId) {
        api.muteConversation(conversationId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(view::onItemSelected);
    }
}
