/*
 * Adds the incoming-message frame, with avatar and nickname, as the inner holder of
 * ChatMessageAdapter, and nests one more content holder inside that frame. createMessageHolder
 * inflates the layout from getContentLayoutId straight into the frame's contentContainer, builds
 * the content holder through createContentHolder, and wraps both in a LeftFrameHolder. On each
 * bind the frame sets the nickname colour, the avatar and the name, then hands the message to the
 * content holder's setMessage, which fills the content views.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgFrameLeftBinding;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public abstract class LeftFrameAdapter<
        ContentBinding extends ViewDataBinding,
        ContentVH extends ChatMessageAdapter.ContentHolder<ContentBinding>>
        extends ChatMessageAdapter<ItemMsgFrameLeftBinding, LeftFrameAdapter.LeftFrameHolder<ContentBinding, ContentVH>> {

    public LeftFrameAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_frame_left;
    }

    @Override
    protected LeftFrameHolder<ContentBinding, ContentVH> createMessageHolder(LayoutInflater inflater,
                                                                             ViewGroup parent, ItemMsgFrameLeftBinding binding, MessageListener listener) {
        // With attachToRoot true the content view is placed in contentContainer during inflation,
        // so no later addView call is needed.
        ContentBinding contentBinding = DataBindingUtil.inflate(inflater, getContentLayoutId(), binding.contentContainer, true);
        ContentVH contentHolder = createContentHolder(contentBinding, listener);
        return new LeftFrameHolder<>(binding, contentHolder, listener);
    }

    protected abstract ContentVH createContentHolder(ContentBinding binding, MessageListener listener);

    protected abstract int getContentLayoutId();

    /**
     * Frame holder for incoming messages. It binds the sender's avatar and nickname and forwards
     * the message to the nested content holder.
     */
    final static class LeftFrameHolder<
            ContentBinding extends ViewDataBinding,
            ContentVH extends ChatMessageAdapter.ContentHolder<ContentBinding>>
            extends ChatMessageAdapter.BaseMessageHolder<ItemMsgFrameLeftBinding> {

        protected ContentVH contentHolder;

        protected LeftFrameHolder(ItemMsgFrameLeftBinding frameBinding, ContentVH holder,
                                  MessageListener listener) {
            super(frameBinding);
            this.contentHolder = holder;
            // Subscribed once per holder; mItem is read when the click arrives, so the id is
            // always the sender of the message bound at that moment.
            ViewClicks.clicks(frameBinding.avatar)
                    .subscribe(unused -> listener.onUserClick(mItem.memberSender.id));
        }

        @Override
        public void onBindItem(Message message) {
            // The nickname colour depends on hasBackground: true selects chat_text_name_with_bg
            // and false selects chat_text_name.
            if (message.hasBackground) {
                binding.nickname.setTextColor(AppHelper.getColor(R.color.chat_text_name_with_bg));
            } else {
                binding.nickname.setTextColor(AppHelper.getColor(R.color.chat_text_name));
            }
            ImageLoader.loadAvatar(binding.avatar, message.memberSender.avatarUrl);
            binding.nickname.setText(message.memberSender.nickName);
            // Content holders bind in setMessage, not onBindItem, so this single call both stores
            // the message and fills the content views.
            contentHolder.setMessage(message);
        }
    }
}
