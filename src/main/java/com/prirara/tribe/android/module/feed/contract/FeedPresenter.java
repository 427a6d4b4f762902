/*
 * Contract for a paged feed presenter. It owns the list items and tracks paging, has-more and
 * loading state. It loads one page per feed source or search query, and likes or unlikes posts.
 */
package com.prirara.tribe.android.module.feed.contract;

import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.contract.BasePresenter;

import me.drakeet.multitype.Items;

public interface FeedPresenter extends BasePresenter {

  Items getItems();

  void resetPaging();

  boolean hasMore();

  boolean isLoading();

  void loadCollections();

  void loadFollowingFeeds();

  void loadNewFeeds();

  void loadFeaturedFeeds();

  void loadTopicFeeds(String topicId);

  void loadMemberFeeds(String memberId);

  void searchFeeds(String query);

  void likePost(final FeedItem feed, final int position);

  void unlikePost(final FeedItem feed, final int position);
}
