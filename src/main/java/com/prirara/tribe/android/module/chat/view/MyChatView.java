/*
 * Conversation list screen contract: the result of a join check, a selected conversation, and a
 * full list refresh.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface MyChatView extends BaseView, BaseEventView {

    void showJoinResult(boolean needJoin, String id);

    void onItemSelected(Conversation conversation);

    void notifyDataSetChanged();
}
