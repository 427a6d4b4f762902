/*
 * Shared helpers so that left and right content holders bind text and image content the same way.
 * Each holder exposes its generated binding through the Bindable interface that matches its
 * content kind.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.prirara.tribe.android.binding.ItemMsgContentImageBinding;
import com.prirara.tribe.android.binding.ItemMsgContentTextBinding;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.image2.ImageLoader;

public class MessageBindings {

    public interface ImageBindable extends Bindable<ItemMsgContentImageBinding> {
    }

    public interface TextBindable extends Bindable<ItemMsgContentTextBinding> {
    }

    public interface Bindable<Binding extends ViewDataBinding> {
        Binding getBinding();
    }

    /**
     * Shows content.data as the message text.
     */
    public static void bindTextMessage(TextBindable textBindable, Message message) {
        ((ItemMsgContentTextBinding) textBindable.getBinding())
                .text.setText(message.content.data);
    }

    public static void bindImageMessage(ImageBindable imageBindable, Message message) {
        ItemMsgContentImageBinding binding = imageBindable.getBinding();
        // a locally stored image is shown from its file until the upload has a url
        if (!TextUtils.isEmpty(message.content.imagePath)) {
            ImageLoader.loadChatImage(binding.image, "file://" + message.content.imagePath);
        } else {
            ImageLoader.loadChatImage(binding.image, message.content.data);
        }
    }
}
