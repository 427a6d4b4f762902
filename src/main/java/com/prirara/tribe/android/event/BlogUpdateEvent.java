/*
 * Event object carrying a FeedItem in a reassignable blog field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.FeedItem;

public class BlogUpdateEvent {

    public FeedItem blog;

    public BlogUpdateEvent(FeedItem blog) {
        this.blog = blog;
    }
}
