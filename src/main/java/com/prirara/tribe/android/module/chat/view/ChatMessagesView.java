package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.base.view.BaseView;

/**
 * Message list screen. The notify methods take adapter positions, so callers must use the same
 * indexing as the list adapter.
 */
public interface ChatMessagesView extends BaseView, BaseEventView {

    void showLoading3();

    void showEmptyView();

    void hideEmptyView();

    void setRefreshing(boolean loading);

    void showMessage(FollowUser followUser);

    void notifyDataSetChanged();

    void notifyItemChanged(int position);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void scrollToBottom();

    void setItemChecked(int position, boolean checked);
}
