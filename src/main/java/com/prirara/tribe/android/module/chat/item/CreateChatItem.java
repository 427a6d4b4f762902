/*
 * Drives the editable header of the create-conversation form, made up of a cover picker, a name
 * field and an introduction field. Input flows out through CreateChatListener, which the holder
 * subscribes once in its constructor to cover taps and to text changes in both fields. bindInfo
 * pushes a Conversation's cover, name and notice back into the views.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemCreateChatBinding;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class CreateChatItem extends BaseItemAdapter {

    private final CreateChatListener listener;

    public CreateChatItem(CreateChatListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemAdapter.BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ItemCreateChatBinding) binding);
    }

    protected CreateChatViewHolder createHolder(ItemCreateChatBinding binding) {
        return new CreateChatViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat;
    }

    static class CreateChatViewHolder extends BaseItemAdapter.BaseItemHolder<ItemCreateChatBinding, Conversation> {

        protected CreateChatViewHolder(ItemCreateChatBinding binding, CreateChatListener listener) {
            super(binding);
            // These subscriptions last as long as the holder and are not tied to a bound item, so
            // the listener receives raw field text rather than a Conversation.
            ViewClicks.clicks(((ItemCreateChatBinding) binding).coverImage)
                    .subscribe(aVoid -> listener.onCoverClick());

            // RxTextView.textChanges emits the current text on subscription and on every edit; the
            // handler ignores the emitted value, re-reads titleEdit and passes the full text as a
            // String.
            RxTextView.textChanges(((ItemCreateChatBinding) binding).titleEdit)
                    .subscribe(aVoid -> listener.onNameChanged(((ItemCreateChatBinding) binding).titleEdit.getText().toString()));

            RxTextView.textChanges(((ItemCreateChatBinding) binding).introEdit)
                    .subscribe(aVoid -> listener.onDescChanged(((ItemCreateChatBinding) binding).introEdit.getText().toString()));
        }

        @Override
        public void onBindItem(Conversation o) {
            bindInfo((Conversation) o);
        }

        public void bindInfo(Conversation conversation) {

            // A blank cover shows the add-picture prompt and icon. Otherwise both are hidden and
            // the cover loads from coverImage plus the QiniuUrls.getRectUrl1280x640() suffix.
            if (StringUtils.isBlank(conversation.coverImage)) {
                ((ItemCreateChatBinding)binding).addPicText.setVisibility(View.VISIBLE);
                ((ItemCreateChatBinding)binding).addImage.setVisibility(View.VISIBLE);
            } else {
                ((ItemCreateChatBinding)binding).addPicText.setVisibility(View.GONE);
                ((ItemCreateChatBinding)binding).addImage.setVisibility(View.GONE);

                ImageLoader.loadWithDefaultBackground(((ItemCreateChatBinding) binding).coverImage,
                        conversation.coverImage + QiniuUrls.getRectUrl1280x640());
            }

            ((ItemCreateChatBinding)binding).titleEdit.setText(conversation.name);
            ((ItemCreateChatBinding)binding).introEdit.setText(conversation.conversationNotice);

            // Keep touch events in the intro field so it can scroll inside the list.
            ((ItemCreateChatBinding)binding).introEdit.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                return false;
            });
        }
    }

    public interface CreateChatListener {

        void onCoverClick();

        void onNameChanged(String name);

        void onDescChanged(String desc);
    }
}
