/*
 * Declares the callbacks of a feed view: four methods marked @Subscribe, one per event type
 * (BlogEvent, BlogDeleteEvent, BlogUpdateEvent, RefreshEvent), plus plain calls for a failed load
 * and for a like-state change.
 */
package com.prirara.tribe.android.module.feed.event;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.BlogDeleteEvent;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.BlogUpdateEvent;
import com.prirara.tribe.android.event.RefreshEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface FeedEventListener extends BaseView, BaseEventView {

    @Subscribe
    void onLikeEvent(BlogEvent event);

    @Subscribe
    void onUpdateBlogEvent(BlogDeleteEvent event);

    @Subscribe
    void onUnLikeBlogEvent(BlogUpdateEvent event);

    @Subscribe
    void onDoubleTapMainViewEvent(RefreshEvent event);

    void onLoadFailed();

    /**
     * Takes the new liked flag, the item position and the like count in one call.
     */
    void updateLikeState(boolean isLiked, int position, int likes);

}
