/*
 * Contract for a member list screen: it builds its Items from the admin flag and conversation
 * status, announces joins and leaves by nickname, and refreshes, updates or removes rows by
 * position.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.module.base.contract.BasePresenter;

import me.drakeet.multitype.Items;

public interface ChatMemberListView extends BasePresenter {
    Items createAdapter(boolean isAdmin, String conversationStatus);

    void showMemberJoined(String nickName);

    void showMemberLeft(String nickName);

    void refreshList();

    void updateItem(int position, Object tag);

    void removeItem(int position);
}
