package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.event.BlogDeleteEvent;
import com.prirara.tribe.android.event.HomeKeyPressedEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.writecomment.event.NewCommentEvent;

/**
 * Contract for the blog detail screen: load-more progress, per-item adapter notifications and
 * bus-driven reactions.
 */
public interface BlogDetailView extends BaseEventView {

  void showLoadMoreProgress();

  void hideLoadMoreProgress();

  /**
   * The position is the adapter index of the item whose like state changed.
   */
  void updateLikeStatus(FeedItem item, int position);

  void showBlogDetail(Checkin checkin);

  void notifyItemChanged(int position);

  void notifyItemInserted(int position);

  void notifyItemRemoved(int position);

  /**
   * These handlers are bus subscribers and only receive events while the implementing view is
   * registered.
   */
  @Subscribe
  void onLikeCommentEvent(LikeCommentEvent event);

  @Subscribe
  void onUnLikeCommentEvent(UnLikeCommentEvent event);

  @Subscribe
  void onOnNewCommentEvent(NewCommentEvent event);

  @Subscribe
  void onOnHomeKeyPressedEvent(HomeKeyPressedEvent event);

  /**
   * Receives BlogDeleteEvent despite the method name.
   */
  @Subscribe
  void onUpdateBlogEvent(BlogDeleteEvent event);
}
