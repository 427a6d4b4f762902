/*
 * Builds the rows of the conversation list. Each row shows the conversation name, its last message
 * and time, the owner's avatar, a bell when the current user is an admin, and a background chosen
 * by unread and pinned state. A tap on a row is forwarded to MyChatActions.onChatClick and a long
 * press to onChatLongClick, each with the row's current conversation.
 */
package com.prirara.tribe.android.module.chat.item;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMyChatBinding;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DateUtils;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class MyChatAdapter extends BaseItemAdapter<ItemMyChatBinding, Conversation, MyChatAdapter.MyChatHolder> {

    private final MyChatActions actions;

    public MyChatAdapter(MyChatActions actions) {
        this.actions = actions;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_chat;
    }

    @Override
    protected MyChatHolder wrapViewHolder(ItemMyChatBinding binding) {
        return new MyChatHolder(binding, actions);
    }

    static class MyChatHolder extends BaseItemHolder<ItemMyChatBinding, Conversation> {

        protected MyChatHolder(ItemMyChatBinding binding, MyChatActions actions) {
            super(binding);
            // Subscribed once in the constructor; mItem is read when the click arrives, so a
            // recycled row reports the conversation it currently shows.
            ViewClicks.clicks(binding.getRoot())
                    .subscribe(unused -> actions
                            .onChatClick(mItem));
            RxView.longClicks(binding.getRoot())
                    .subscribe(unused -> actions
                            .onChatLongClick(mItem));
        }

        @Override
        public void onBindItem(Conversation conversation) {
            binding.titleText.setText(conversation.name);
            binding.intro.setText(conversation.lastMessage);
            binding.time.setText(DateUtils.formatSmartDate(conversation.lastMessagedAt));
            ImageLoader.loadAvatar(binding.avatar, conversation.getOwner().avatarUrl);
            // The bell is visible only when ConversationUtils reports the current user as an admin
            // of this conversation.
            binding.bell.setVisibility(ConversationUtils.isCurrentUserAdmin(conversation) ? View.VISIBLE : View.GONE);
            // Unread wins over pinned. A pinned conversation with unreadCount 3 gets the unread
            // background; with 0 it gets the top background. A count of 0 or less hides the unread
            // badge.
            if (conversation.unreadCount > 0) {
                binding.unread.setVisibility(View.VISIBLE);
                binding.getRoot().setBackground(AppHelper.getDrawable(R.drawable.sel_bg_my_chat_unread));
            } else {
                binding.unread.setVisibility(View.GONE);
                if (ConversationUtils.isTopConversation(conversation.id)) {
                    binding.getRoot().setBackground(AppHelper.getDrawable(R.drawable.sel_bg_my_chat_top));
                } else {
                    binding.getRoot().setBackground(AppHelper.getDrawable(R.drawable.sel_bg_my_chat_normal));
                }
            }
        }
    }

    public interface MyChatActions {

        void onChatClick(Conversation conversation);

        void onChatLongClick(Conversation conversation);
    }
}
