/*
 * Shows followed users that can be picked, plus the lists of chat members just added or removed.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.view.BaseEventView;

import java.util.List;

public interface FansView extends BaseEventView {

    void showMembers(List<FollowUser> followUsers);

    void showAddedMembers(List<ChatMemberItem> followUsers);

    void showRemovedMembers(List<ChatMemberItem> followUsers);

}
