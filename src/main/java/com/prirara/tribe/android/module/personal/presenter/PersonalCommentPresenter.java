package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.mvp.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;

import java.util.List;

/**
 * Loads a member's wall, the post whose comments are the messages left for the member, and likes
 * those messages.
 */
public interface PersonalCommentPresenter extends BasePresenter {

    /**
     * The rows the list shows: the message count first, then each message with its replies.
     */
    List<?> getItems();

    /**
     * The wall post, or null before the first load.
     */
    FeedItem getBlog();

    /**
     * Loads the wall again and rebuilds the items; showRefreshing shows the spinner meanwhile, and
     * which goes on to scrollToComment.
     */
    void loadComments(boolean showRefreshing, int which);

    /**
     * The reply's liked flag and count change only after the server answers.
     */
    void likeComment(BlogDetailReply reply);

    /**
     * The like count stays at zero or above.
     */
    void unlikeComment(BlogDetailReply reply);

    /**
     * True when a new comment on the wall belongs to what the list shows: a new message, or a
     * reply to one of the wall's comments.
     */
    boolean isRelevant(Comment comment);
}
