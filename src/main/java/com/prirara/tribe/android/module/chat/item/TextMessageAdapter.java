/*
 * Shows an info-style message as plain text directly in the frame's inner holder, with no avatar
 * and no nested content holder. The surrounding ChatMessageAdapter frame still shows the timestamp
 * when the message asks for it.
 */
package com.prirara.tribe.android.module.chat.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgInfoBinding;
import com.prirara.tribe.android.message.Message;

public class TextMessageAdapter extends ChatMessageAdapter<ItemMsgInfoBinding, TextMessageAdapter.TextMessageHolder> {

    public TextMessageAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_info;
    }

    @Override
    protected TextMessageHolder createMessageHolder(LayoutInflater inflater, ViewGroup parent, ItemMsgInfoBinding binding, MessageListener listener) {
        return new TextMessageHolder(binding, listener);
    }

    static class TextMessageHolder extends BaseMessageHolder<ItemMsgInfoBinding> {

        protected TextMessageHolder(ItemMsgInfoBinding binding, MessageListener listener) {
            super(binding);
        }

        @Override
        public void onBindItem(Message message) {
            // Only content.data is bound; no click handling is set up.
            binding.content.setText(message.content.data);
        }
    }
}
