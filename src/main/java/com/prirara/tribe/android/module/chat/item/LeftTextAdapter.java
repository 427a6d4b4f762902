/*
 * Incoming text row: item_msg_content_text is inflated inside the left frame, its text colour is
 * set once, and the text is filled through MessageBindings.bindTextMessage on each bind. After
 * layout, the bubble background is chosen by line count. A long press on the text reports the
 * current message through onTextClick.
 */
package com.prirara.tribe.android.module.chat.item;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgContentTextBinding;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.AppHelper;

public class LeftTextAdapter extends LeftFrameAdapter<ItemMsgContentTextBinding, LeftTextAdapter.LeftTextHolder> {

    public LeftTextAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_text;
    }

    @Override
    protected LeftTextAdapter.LeftTextHolder createContentHolder(ItemMsgContentTextBinding binding,
                                                                 MessageListener listener) {
        return new LeftTextHolder(binding, listener);
    }

    final static class LeftTextHolder extends ChatMessageAdapter.ContentHolder<ItemMsgContentTextBinding>
            implements MessageBindings.TextBindable {

        public LeftTextHolder(ItemMsgContentTextBinding binding, MessageListener listener) {
            super(binding);
            // Set only once, at creation, because every incoming text row uses the same colour.
            binding.text.setTextColor(AppHelper.getColor(R.color.text_title));
            // A long press, not a tap, triggers onTextClick, using whichever message is bound when
            // it happens.
            RxView.longClicks(binding.text)
                    .subscribe(unused -> listener.onTextClick(message));
        }

        @Override
        public void setMessage(Message message) {
            super.setMessage(message);
            MessageBindings.bindTextMessage(this, message);
            // Posted so it runs after layout; before layout getLineCount can still be 0. Text that
            // wraps to 3 lines gets the multi-line background, and a single line gets the plain
            // one.
            binding.text.post(() -> {
                if (binding.text.getLineCount() > 1) {
                    binding.text.setBackgroundResource(R.drawable.sel_bg_msg_text_left_multi_lines);
                } else {
                    binding.text.setBackgroundResource(R.drawable.sel_bg_msg_text_left);
                }
            });
        }

        @Override
        public ItemMsgContentTextBinding getBinding() {
            return binding;
        }
    }
}
