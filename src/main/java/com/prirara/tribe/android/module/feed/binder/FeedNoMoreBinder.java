/*
 * Renders the end-of-feed row for a FeedPlaceholderItem. It inflates item_feed_no_more and binds
 * nothing, so the row shows only what the layout itself contains.
 */
package com.prirara.tribe.android.module.feed.binder;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemFeedNoMoreBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.module.feed.placeholder.FeedPlaceholderItem;

public class FeedNoMoreBinder extends BaseItemAdapter {

    @SuppressWarnings("unchecked")
    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        // Extends BaseItemAdapter directly, so no listener is involved. The cast assumes the
        // layout inflates to ItemFeedNoMoreBinding.
        return newViewHolder((ItemFeedNoMoreBinding) binding);
    }

    protected FeedNoMoreViewHolder newViewHolder(ItemFeedNoMoreBinding binding) {
        return new FeedNoMoreViewHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_no_more;
    }

    static class FeedNoMoreViewHolder extends BaseItemHolder {

        @Override
        public void onBindItem(Object object) {
            // This is a raw BaseItemHolder, so items arrive untyped. Binding anything other than a
            // FeedPlaceholderItem throws ClassCastException here.
            bind((FeedPlaceholderItem) object);
        }

        protected FeedNoMoreViewHolder(ItemFeedNoMoreBinding binding) {
            super(binding);
        }

        public void bind(FeedPlaceholderItem placeholderItem) {
            // nothing
        }
    }
}
