package com.prirara.tribe.android.module.personal.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;

/**
 * The message board (wall) tab of a profile. The event handlers fire while the view is registered
 * on the bus.
 */
public interface PersonalCommentView extends BaseEventView {

    /**
     * The presenter's items changed. 1 also scrolls to the comment the page was opened with.
     */
    void scrollToComment(int which);

    /**
     * The like handler takes a BlogDetailItemHolder and the unlike handler a
     * BlogDetailHeaderHolder, so the two events arrive as different types.
     */
    void showRefreshing();

    void hideRefreshing();

    void onNewCommentEvent(CommentCreatedEvent event);

    void onLikeCommentEvent(BlogDetailItemHolder event);

    void onUnLikeCommentEvent(BlogDetailHeaderHolder event);
}
