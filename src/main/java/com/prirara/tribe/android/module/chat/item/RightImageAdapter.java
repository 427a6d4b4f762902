/*
 * Outgoing image row: item_msg_content_image is inflated inside the right frame and loaded through
 * the shared MessageBindings.bindImageMessage each time the frame passes in a message. A tap on
 * the image reaches onImageClick only for non-GIF images, using the message bound at the time of
 * the tap.
 */
package com.prirara.tribe.android.module.chat.item;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgContentImageBinding;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class RightImageAdapter extends RightFrameAdapter<ItemMsgContentImageBinding, RightImageAdapter.RightImageHolder> {

    public RightImageAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_image;
    }

    protected RightImageHolder createContentHolder(ItemMsgContentImageBinding binding, MessageListener listener) {
        return new RightImageHolder(binding, listener);
    }

    final static class RightImageHolder extends ChatMessageAdapter.ContentHolder<ItemMsgContentImageBinding>
            implements MessageBindings.ImageBindable {

        public RightImageHolder(ItemMsgContentImageBinding binding, MessageListener listener) {
            super(binding);
            // Subscribed once per holder; the message field is read when the tap arrives.
            ViewClicks.clicks(binding.image)
                    .subscribe(unused -> {
                        // GIF taps do nothing.
                        if (message.isNonGifImage()) {
                            listener.onImageClick(message);
                        }
                    });
        }

        @Override
        public void setMessage(Message message) {
            // super first so the stored message is current before the load begins.
            super.setMessage(message);
            MessageBindings.bindImageMessage(this, message);
        }

        @Override
        public ItemMsgContentImageBinding getBinding() {
            return binding;
        }
    }
}
