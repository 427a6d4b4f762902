package com.prirara.tribe.android.module.blogdetail.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.writecomment.event.NewCommentEvent;

/**
 * Contract for a comment list screen that reacts to comment events posted on the RxBus.
 */
public interface BlogCommentView extends BaseEventView {

  void notifyDataSetChanged();

  /**
   * Each handler is annotated so the bus can find it on the implementing instance; it only fires
   * while that instance is registered.
   */
  @Subscribe
  void onNewCommentEvent(NewCommentEvent event);

  @Subscribe
  void onLikeCommentEvent(LikeCommentEvent event);

  @Subscribe
  void onUnLikeCommentEvent(UnLikeCommentEvent event);
}
