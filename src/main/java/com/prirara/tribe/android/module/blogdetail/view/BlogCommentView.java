/*
 * Declares what a blog's comment list view must offer: a full redraw of its rows, plus three bus
 * subscribers, one for a newly created comment and two for comment like and unlike holder events.
 */
package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;

public interface BlogCommentView extends BaseEventView {

  void notifyDataSetChanged();

  @Subscribe
  void onNewCommentEvent(CommentCreatedEvent event);

  @Subscribe
  void onLikeCommentEvent(BlogDetailItemHolder event);

  @Subscribe
  void onUnLikeCommentEvent(BlogDetailHeaderHolder event);
}
