/*
 * Renders a conversation as a list row with title, notice text, owner avatar and cover image, and
 * forwards row taps to a ChatItemListener. The adapter inflates item_chat, casts the binding to
 * ChatBinding in wrapViewHolder and builds a ChatViewHolder that keeps the listener, and the base
 * adapter then calls onBindItem for each Conversation.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ChatBinding;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class ChatItem extends BaseItemAdapter {

    private final ChatItemListener listener;

    public ChatItem(ChatItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ChatBinding) binding);
    }

    protected ChatViewHolder createHolder(ChatBinding binding) {
        return new ChatViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat;
    }

    static class ChatViewHolder extends BaseItemAdapter.BaseItemHolder<ChatBinding, Conversation> {

        protected ChatViewHolder(ChatBinding binding, ChatItemListener listener) {
            super(binding);
            // Subscribed once per holder rather than per bind, so the lambda reads mItem when the
            // tap arrives and reports whichever Conversation the recycled row shows at that
            // moment.
            ViewClicks.clicks(((ChatBinding) binding).getRoot()).subscribe(aVoid -> listener.onItemClick(mItem));
        }

        @Override
        public void onBindItem(Conversation o) {
            bindInfo((Conversation) o);
        }

        public void bindInfo(Conversation conversation) {
            ((ChatBinding) binding).tvTitle.setText(conversation.getDisplayTitle());

            ((ChatBinding) binding).tvDescription.setText(conversation.conversationNotice);

            // getOwner() is dereferenced directly, so each bound conversation needs an owner.
            ImageLoader.loadAvatar(((ChatBinding) binding).ivAvatar, conversation.getOwner().avatarUrl);
            // The cover URL is the stored coverImage string with the suffix from
            // QiniuUrls.getRectUrl1280x640() appended.
            ImageLoader.loadWithDefaultBackground(((ChatBinding) binding).ivCover, conversation.coverImage + QiniuUrls.getRectUrl1280x640());
        }
    }

    public interface ChatItemListener {

        void onItemClick(Conversation conversation);
    }
}
