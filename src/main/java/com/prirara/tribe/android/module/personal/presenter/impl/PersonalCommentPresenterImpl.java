/*
 * Presents one member's wall: loadComments fetches the wall post, keeps it in blog and rebuilds
 * the shared items list, which the view reads through getItems. Likes and unlikes change the
 * reply's content once the server answers, then post an event carrying it on the bus. isRelevant
 * checks a new comment against the kept blog, so its answer depends on the last load.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.blogdetail.CommentUtils;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.module.personal.presenter.PersonalCommentPresenter;
import com.prirara.tribe.android.module.personal.view.PersonalCommentView;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Each instance serves a single member's wall, given at construction.
 */
public class PersonalCommentPresenterImpl extends BasePresenterImpl<PersonalCommentView> implements PersonalCommentPresenter {

    private final String memberId;

    private final Items items = new Items();

    private FeedItem blog;

    public PersonalCommentPresenterImpl(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public List<?> getItems() {
        return items;
    }

    @Override
    public FeedItem getBlog() {
        return blog;
    }

    @Override
    public void loadComments(boolean showRefreshing, int which) {
        if (showRefreshing) {
            // Only on request; hideRefreshing runs in doFinally on success, error or disposal
            // either way.
            view.showRefreshing();
        }
        api.getWall(memberId)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .doFinally(view::hideRefreshing)
                .subscribe(wall -> {
                    blog = wall;
                    // The list is rebuilt from scratch: the count row, then the threads as on a
                    // post's page (three replies each, then a "view all" row).
                    items.clear();
                    items.add(CommentUtils.toLikesItem(wall));
                    items.addAll(CommentUtils.buildCommentItems(wall));
                    // which is passed through untouched, for the view to act on once the rows
                    // exist.
                    view.scrollToComment(which);
                });
    }

    @Override
    public void likeComment(BlogDetailReply reply) {
        // The comment is liked through the post endpoint by its content id.
        api.likePost(reply.content.id)
                .doOnNext(checkin -> {
                    // Set in doOnNext, so the local state changes only when the call emits, before
                    // the pipeline's later stages.
                    reply.content.liked = true;
                    reply.content.likesCount++;
                })
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(checkin -> {
                    view.handleApiError(checkin);
                    BusProvider.getBus().post(new BlogDetailItemHolder(reply.content));
                });
    }

    @Override
    public void unlikeComment(BlogDetailReply reply) {
        api.unlikePost(reply.content.id)
                .doOnNext(response -> {
                    reply.content.liked = false;
                    // Clamped at zero: a count of 0 stays 0 instead of becoming -1.
                    reply.content.likesCount = Math.max(reply.content.likesCount - 1, 0);
                })
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> BusProvider.getBus().post(new BlogDetailHeaderHolder(reply.content)));
    }

    @Override
    public boolean isRelevant(Comment comment) {
        // A comment without parentId is a new top-level message on the wall.
        if (TextUtils.isEmpty(comment.parentId)) {
            return true;
        }
        // Only parents found in blog.comments match; before the first load blog is null and every
        // reply gives false.
        if (blog != null && blog.comments != null) {
            for (Comment c : blog.comments) {
                if (TextUtils.equals(comment.parentId, c.id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
