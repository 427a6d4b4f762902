package com.prirara.tribe.android.module.feed.placeholder;

/**
 * Marker item appended to the feed list once there are no more feeds to load.
 */
public class FeedPlaceholderItem {

}
