/*
 * Outgoing message frame, with avatar, error icon and sending spinner, built the same way as
 * LeftFrameAdapter: a content layout inflated into contentContainer and a content holder nested
 * inside. On each bind both status indicators are reset and then set again from sendStatus. The
 * delayed spinner timer is kept in a field and disposed on rebind and on release, so it is never
 * left running for a detached row.
 */
package com.prirara.tribe.android.module.chat.item;

import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMsgFrameRightBinding;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class RightFrameAdapter<
        ContentBinding extends ViewDataBinding,
        ContentVH extends ChatMessageAdapter.ContentHolder<ContentBinding>>
        extends ChatMessageAdapter<ItemMsgFrameRightBinding, RightFrameAdapter.RightFrameHolder<ContentBinding, ContentVH>> {

    public RightFrameAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_frame_right;
    }

    @Override
    protected RightFrameHolder<ContentBinding, ContentVH> createMessageHolder(LayoutInflater inflater,
                                                                              ViewGroup parent,
                                                                              ItemMsgFrameRightBinding binding,
                                                                              MessageListener listener) {
        // attachToRoot true puts the content view into contentContainer during inflation.
        ContentBinding contentBinding = DataBindingUtil.inflate(inflater, getContentLayoutId(), binding.contentContainer, true);
        ContentVH contentHolder = createContentHolder(contentBinding, listener);
        return new RightFrameHolder<>(binding, contentHolder, listener);
    }

    protected abstract int getContentLayoutId();

    protected abstract ContentVH createContentHolder(ContentBinding binding, MessageListener listener);

    /**
     * Frame holder for outgoing messages. Besides binding the avatar and content, it tracks the
     * send state and owns at most one pending spinner timer at a time.
     */
    final static class RightFrameHolder<
            ContentBinding extends ViewDataBinding,
            ContentVH extends ChatMessageAdapter.ContentHolder<ContentBinding>>
            extends ChatMessageAdapter.BaseMessageHolder<ItemMsgFrameRightBinding> {

        protected ContentVH contentHolder;

        private Disposable disposable;

        protected RightFrameHolder(ItemMsgFrameRightBinding binding, ContentVH holder,
                                   MessageListener listener) {
            super(binding);
            this.contentHolder = holder;
            // Both clicks read mItem when they arrive; tapping the error icon asks the listener to
            // resend the message currently bound.
            ViewClicks.clicks(binding.avatar)
                    .subscribe(success -> listener.onUserClick(mItem.memberSender.id));
            ViewClicks.clicks(binding.error)
                    .subscribe(unused -> listener.onResendClick(mItem));
            // The spinner tint is set once, since it never changes per message.
            binding.sendingProgress.setIndeterminateTintList(ColorStateList.valueOf(AppHelper.getColor(R.color.colorAccent)));
        }

        @Override
        public void onBindItem(Message message) {
            ImageLoader.loadAvatar(binding.avatar, message.memberSender.avatarUrl);
            contentHolder.setMessage(message);
            // Both indicators are cleared first because a recycled holder may still show the
            // previous message's state.
            binding.error.setVisibility(View.GONE);
            binding.sendingProgress.setVisibility(View.GONE);

            // Cancels a spinner timer started for an earlier message so it cannot reveal the
            // spinner on this one.
            if (disposable != null) {
                disposable.dispose();
            }
            // Only -2 and -1 are handled; any other status leaves both indicators hidden.
            switch (message.sendStatus) {
                case -2:
                    // sending failed
                    binding.error.setVisibility(View.VISIBLE);
                    break;
                // delay runs its timer off the main thread, so the result is moved back with
                // observeOn before the view is touched. If the row is rebound to a sent message
                // within 1000 ms, the timer is disposed and the spinner never appears.
                case -1:
                    // still sending: show the progress only if it takes longer than a second
                    disposable = Observable.just(new Object())
                            .delay(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> binding.sendingProgress.setVisibility(View.VISIBLE));
                    break;
            }
        }

        @Override
        protected void release() {
            super.release();
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

}
