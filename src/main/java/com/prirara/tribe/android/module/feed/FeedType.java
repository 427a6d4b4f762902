/*
 * Enumerates the feed kinds that the feed routers pass between screens.
 */
package com.prirara.tribe.android.module.feed;

public enum FeedType {
    NEW, ATTENTION, TOPIC_BLOG, COLLECT, LOG, LINK, FEATURED, SEARCH, PERSONAL
}
