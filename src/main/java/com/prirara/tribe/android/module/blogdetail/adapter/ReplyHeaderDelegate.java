/*
 * Provides the header row of a reply list on BaseItemAdapter rather than BlogItemBinder. The class
 * supplies the layout through getLayoutId and wraps each binding in wrapViewHolder. The holder
 * shows a FeedItem's title and snippet, and row taps go to a ReplyHeaderListener stored once and
 * passed to every holder.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.AllReplyHeaderBinding;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class ReplyHeaderDelegate extends BaseItemAdapter {

    private final ReplyHeaderListener listener;

    public ReplyHeaderDelegate(ReplyHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        // The cast relies on getLayoutId naming item_all_reply_header, whose generated binding is
        // AllReplyHeaderBinding.
        return newHolder((AllReplyHeaderBinding) binding);
    }

    protected ReplyHeaderHolder newHolder(AllReplyHeaderBinding binding) {
        return new ReplyHeaderHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_all_reply_header;
    }

    static class ReplyHeaderHolder extends BaseItemHolder<AllReplyHeaderBinding, FeedItem> {

        protected ReplyHeaderHolder(AllReplyHeaderBinding binding, ReplyHeaderListener listener) {
            super(binding);
            // The click subscription is made once per holder in its constructor, not on each bind.
            // The handler passes no item data to onHeaderClick.
            ViewClicks.clicks(binding.getRoot())
                    .subscribe(__ -> listener.onHeaderClick());
        }

        @Override
        public void onBindItem(FeedItem feedItem) {
            bindReply(feedItem);
        }

        /**
         * Split out from onBindItem so subclasses can reuse the same binding logic.
         */
        public void bindReply(FeedItem feedItem) {
            // Title and snippet are replaced on every bind, so a reused holder shows only its
            // current FeedItem.
            binding.tvTitle.setText(feedItem.title);
            binding.tvContent.setText(feedItem.snippet);
        }
    }

    public interface ReplyHeaderListener {
        void onHeaderClick();
    }
}
