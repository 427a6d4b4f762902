/*
 * Base for the feed's item binders. It keeps the FeedItemListener it is given and hands it to
 * every view holder it creates. BaseItemAdapter calls wrapViewHolder with the inflated binding,
 * which is cast to the subclass's binding type and passed, with the listener, to newViewHolder.
 */
package com.prirara.tribe.android.module.feed.binder;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;

public abstract class FeedBinder<Binding extends ViewDataBinding, T, VH extends FeedBinder.FeedBaseHolder<Binding, T>> extends BaseItemAdapter {

    private final FeedItemListener listener;

    public interface FeedItemListener {
        void onItemClick(int position, FeedItem item);

        void onLikeClick(int position, FeedItem item);

        void onCommentClick(FeedItem item);

        void onMemberClick(String id);

        void onShareClick(FeedItem feedItem);

        void onBannerClick(FeedItem feedItem);

        void onLinkClick(FeedItem feedItem);
    }

    public FeedBinder(FeedItemListener feedItemListener) {
        this.listener = feedItemListener;
    }

    /**
     * The unchecked cast assumes getLayoutId's layout inflates to the subclass's Binding type. A
     * mismatch throws ClassCastException when the holder is built.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected BaseItemAdapter.BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((Binding) binding);
    }

    /**
     * Declared final so that every holder receives the same stored listener. Subclasses supply
     * only newViewHolder.
     */
    protected final VH createHolder(Binding binding) {
        return newViewHolder(binding, listener);
    }

    protected abstract VH newViewHolder(Binding binding, FeedItemListener listener);

    /**
     * Keeps the listener on the holder so click handlers set up in subclass constructors can reach
     * it.
     */
    abstract static class FeedBaseHolder<Binding extends ViewDataBinding, T> extends BaseItemHolder<Binding, T> {

        protected final FeedItemListener listener;

        protected FeedBaseHolder(Binding binding, FeedItemListener listener) {
            super(binding);
            this.listener = listener;
        }
    }
}
