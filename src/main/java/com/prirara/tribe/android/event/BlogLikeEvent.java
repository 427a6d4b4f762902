/*
 * Holds one FeedItem in a public blog field; no other state.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.message.FeedItem;

public class BlogLikeEvent {

    public FeedItem blog;

    public BlogLikeEvent(FeedItem blog) {
        this.blog = blog;
    }
}
