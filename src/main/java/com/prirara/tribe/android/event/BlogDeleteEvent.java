/*
 * Event object holding one FeedItem in a public, reassignable blog field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.FeedItem;

public class BlogDeleteEvent {

    public FeedItem blog;

    public BlogDeleteEvent(FeedItem blog) {
        this.blog = blog;
    }
}
