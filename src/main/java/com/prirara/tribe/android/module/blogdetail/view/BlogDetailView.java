package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.event.BlogDeleteEvent;
import com.prirara.tribe.android.event.HomeKeyPressedEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;

/**
 * Contract for the blog detail screen: collect and like state, per-item adapter notifications and
 * bus-driven reactions.
 */
public interface BlogDetailView extends BaseEventView {

  void refreshCollectState();

  void refreshLikeState();

  /**
   * Shows the loaded blog; position is the scroll target (0 last viewed, 2 top, 3 comments).
   */
  void showBlog(FeedItem item, int position);

  void onCheckin(Checkin checkin);

  void notifyItemChanged(int position);

  void notifyItemInserted(int position);

  void notifyItemRemoved(int position);

  /**
   * These handlers are bus subscribers and only receive events while the implementing view is
   * registered.
   */
  @Subscribe
  void onLikeCommentEvent(BlogDetailItemHolder event);

  @Subscribe
  void onUnLikeCommentEvent(BlogDetailHeaderHolder event);

  @Subscribe
  void onOnNewCommentEvent(CommentCreatedEvent event);

  @Subscribe
  void onOnHomeKeyPressedEvent(HomeKeyPressedEvent event);

  /**
   * Receives BlogDeleteEvent despite the method name.
   */
  @Subscribe
  void onUpdateBlogEvent(BlogDeleteEvent event);
}
