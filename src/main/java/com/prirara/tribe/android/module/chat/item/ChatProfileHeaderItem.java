/*
 * Shows a conversation's name and notice as the header of its profile screen.
 * ChatProfileHeaderItem inflates item_chat_profile_header, and its holder copies the two fields
 * into tvName and tvIntro with no listener and no click handling.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ChatProfileHeaderBinding;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;

public class ChatProfileHeaderItem extends BaseItemAdapter {

    @Override
    protected BaseItemAdapter.BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ChatProfileHeaderBinding) binding );
    }

    protected ChatProfileHeaderViewHolder createHolder(ChatProfileHeaderBinding binding) {
        return new ChatProfileHeaderViewHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_profile_header;
    }

    static class ChatProfileHeaderViewHolder extends BaseItemAdapter.BaseItemHolder<ChatProfileHeaderBinding, Conversation> {

        protected ChatProfileHeaderViewHolder(ChatProfileHeaderBinding binding) {
            super(binding);
        }

        @Override
        public void onBindItem(Conversation o) {
            bindInfo((Conversation) o);
        }

        /**
         * Uses the raw name field, unlike the chat list row, which shows getDisplayTitle(); the
         * notice text fills the intro view.
         */
        public void bindInfo(Conversation conversation) {
            ((ChatProfileHeaderBinding)binding).tvName.setText(conversation.name);
            ((ChatProfileHeaderBinding)binding).tvIntro.setText(conversation.conversationNotice);
        }
    }
}
