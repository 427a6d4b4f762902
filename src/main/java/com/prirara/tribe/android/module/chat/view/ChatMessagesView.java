/*
 * Contract a presenter uses to drive the message list screen: the conversation header and info,
 * scrolling, the join dialog, and adapter-style change notifications by position or range.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface ChatMessagesView extends BaseView, BaseEventView {

    void showConversationHeader();

    void showConversationInfo();

    /**
     * The flag tells the screen whether the scroll happens during loading.
     */
    void scrollToPosition(boolean loading);

    void showJoinDialog(FollowUser followUser);

    void notifyDataSetChanged();

    void notifyItemChanged(int position);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void refreshData();

    void onItemInserted(int position, boolean checked);

    void showScrollToBottomButton();
}
