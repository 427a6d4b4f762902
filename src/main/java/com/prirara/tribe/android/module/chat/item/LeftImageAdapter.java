/*
 * Incoming image row: item_msg_content_image is inflated inside the left frame, and the image is
 * loaded through MessageBindings.bindImageMessage each time the frame passes in a message. A tap
 * on the image reaches onImageClick only when the message is a non-GIF image.
 */
package com.prirara.tribe.android.module.chat.item;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgContentImageBinding;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class LeftImageAdapter extends LeftFrameAdapter<ItemMsgContentImageBinding, LeftImageAdapter.LeftImageHolder> {

    public LeftImageAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_image;
    }

    @Override
    protected LeftImageAdapter.LeftImageHolder createContentHolder(ItemMsgContentImageBinding binding, MessageListener listener) {
        return new LeftImageHolder(binding, listener);
    }

    final static class LeftImageHolder extends ChatMessageAdapter.ContentHolder<ItemMsgContentImageBinding>
            implements MessageBindings.ImageBindable {

        public LeftImageHolder(ItemMsgContentImageBinding binding, MessageListener listener) {
            super(binding);
            // Subscribed once per holder; the lambda reads the message field when the tap arrives,
            // so it follows rebinding.
            ViewClicks.clicks(binding.image)
                    .subscribe(unused -> {
                        // Taps on GIF or non-image messages are ignored.
                        if (message.isNonGifImage()) {
                            listener.onImageClick(message);
                        }
                    });
        }

        @Override
        protected void setMessage(Message message) {
            super.setMessage(message);
            // super runs first so the message field is current before the image starts loading.
            MessageBindings.bindImageMessage(this, message);
        }

        @Override
        public ItemMsgContentImageBinding getBinding() {
            return binding;
        }
    }
}
