/*
 * Wraps a FeedItem in the mutable blog field; carries no logic.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.FeedItem;

public class BlogEvent {
    public FeedItem blog;

    public BlogEvent(FeedItem feedItem) {
        this.blog = feedItem;
    }
}
