/*
 * Builds the feed's multi-type list adapter by mapping each item class to its own binder, with one
 * listener shared by all of them.
 */
package com.prirara.tribe.android.module.feed.binder;

import com.prirara.tribe.android.message.BannerFeedGroup;
import com.prirara.tribe.android.message.BlogWrapper;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.SuperFeedGroup;
import com.prirara.tribe.android.module.feed.placeholder.FeedPlaceholderItem;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FeedAdapter extends MultiTypeAdapter {

    /**
     * Binders are matched by the item's class, so each of the five registered classes renders
     * through its paired binder. The placeholder binder is the only one built without the
     * listener.
     */
    public FeedAdapter(FeedBinder.FeedItemListener feedListener) {
        register(BannerFeedGroup.class, new FeedBannerBinder(feedListener));
        register(SuperFeedGroup.class, new SuperFeedBinder(feedListener));
        register(BlogWrapper.class, new FeedNormalBinder(feedListener));
        register(FeedItem.class, new FeedItemBinder(feedListener));
        register(FeedPlaceholderItem.class, new FeedNoMoreBinder());
    }

    /**
     * Narrows the base class's item list to List<Object> so callers can edit items without
     * casting. The cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<Object> getItems() {
        return (List<Object>) super.getItems();
    }
}
