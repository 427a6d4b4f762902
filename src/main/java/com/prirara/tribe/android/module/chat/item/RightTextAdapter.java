/*
 * Outgoing text row: white text inside the right frame, filled through
 * MessageBindings.bindTextMessage on each bind. After layout, the right-side bubble background is
 * chosen by line count. A long press reports the bound message through onTextClick.
 */
package com.prirara.tribe.android.module.chat.item;

import android.graphics.Color;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgContentTextBinding;
import com.prirara.tribe.android.message.Message;

public class RightTextAdapter extends RightFrameAdapter<ItemMsgContentTextBinding, RightTextAdapter.RightTextHolder> {

    public RightTextAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_text;
    }

    protected RightTextHolder createContentHolder(ItemMsgContentTextBinding binding,
                                                  MessageListener listener) {
        return new RightTextHolder(binding, listener);
    }

    final static class RightTextHolder extends ChatMessageAdapter.ContentHolder<ItemMsgContentTextBinding>
            implements MessageBindings.TextBindable {

        public RightTextHolder(ItemMsgContentTextBinding binding, MessageListener listener) {
            super(binding);
            // Set once, at creation; every outgoing text is white.
            binding.text.setTextColor(Color.WHITE);
            // A long press, not a tap, triggers onTextClick.
            RxView.longClicks(binding.text)
                    .subscribe(unused -> listener.onTextClick(message));
        }

        @Override
        public void setMessage(Message message) {
            super.setMessage(message);
            MessageBindings.bindTextMessage(this, message);
            // Posted so the line count is read after layout. Two or more lines select the
            // multi-line right bubble; one line selects the plain one.
            binding.text.post(() -> {
                if (binding.text.getLineCount() > 1) {
                    binding.text.setBackgroundResource(R.drawable.sel_bg_msg_text_right_multi_lines);
                } else {
                    binding.text.setBackgroundResource(R.drawable.sel_bg_msg_text_right);
                }
            });
        }

        @Override
        public ItemMsgContentTextBinding getBinding() {
            return binding;
        }
    }
}
