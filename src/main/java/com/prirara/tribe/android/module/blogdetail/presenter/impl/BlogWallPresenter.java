/*
 * Loads a post and shows it as a reply thread around one header comment, with the post itself as
 * the first row unless its postType is Wall. The header is either kept as passed in or, when
 * keepHeader is false, found again on every load from the fetched post with fallbackHeader as the
 * default. containsParent checks new comments against the header and the replies currently listed,
 * and like and unlike update a reply's content and announce it on the event bus.
 */
package com.prirara.tribe.android.module.blogdetail.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.CommentUtils;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogWallContract;
import com.prirara.tribe.android.module.blogdetail.view.BlogCommentView;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.List;

import me.drakeet.multitype.Items;

public class BlogWallPresenter extends BasePresenter<BlogCommentView> implements BlogWallContract{

    /**
     * Passed to findRootComment on each load when keepHeader is false.
     */
    private final Comment fallbackHeader;

    private final String blogId;

    private final boolean keepHeader;

    /**
     * May be replaced on every load unless keepHeader is set.
     */
    private Comment header;

    private final Items items = new Items();

    public BlogWallPresenter(String blogId, boolean keepHeader, Comment header,
                             Comment fallbackHeader) {
        this.blogId = blogId;
        this.keepHeader = keepHeader;
        this.header = header;
        this.fallbackHeader = fallbackHeader;
    }

    @Override
    public List<?> getItems() {
        return items;
    }

    @Override
    public void loadBlog(boolean composed) {
        api.getBlog(blogId)
                .compose(composed ? RxTransformers.composedPipeline(view) : RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(blog -> {
                    if(!keepHeader){
                        header = CommentUtils.findRootComment(blog, fallbackHeader);
                    }
                    // The whole list is rebuilt, so one full data set change is reported instead
                    // of per-row updates.
                    items.clear();
                    if(!TextUtils.equals("Wall", blog.postType)){
                        items.add(blog);
                    }
                    items.addAll(CommentUtils.buildReplyThread(blog, header));
                    view.notifyDataSetChanged();
                });
    }

    @Override
    public boolean containsParent(Comment comment) {
        // Matches a direct reply to the header first, then scans the listed replies one by one;
        // header must be set since its id is read.
        if(TextUtils.equals(comment.parentId, header.id)){
            return true;
        }
        for(Object item : items){
            if(item instanceof BlogDetailReply){
                BlogDetailReply detailReply = (BlogDetailReply) item;
                if(TextUtils.equals(comment.parentId, detailReply.content.id)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Comment getHeader() {
        return header;
    }

    @Override
    public void like(BlogDetailReply reply) {
        api.likePost(reply.content.id)
                .doOnNext(checkin -> {
                    reply.content.liked = true;
                    reply.content.likesCount++;
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    view.handleApiError(checkin);
                    BusProvider.getBus().post(new BlogDetailItemHolder(reply.content));
                });
    }

    @Override
    public void unlike(BlogDetailReply reply) {
        // Clamped at zero, so a count of 0 stays 0.
        api.unlikePost(reply.content.id).doOnNext(checkin -> {
            reply.content.liked = false;
            reply.content.likesCount = Math.max(reply.content.likesCount - 1, 0);
        })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(checkin -> {
                    BusProvider.getBus().post(new BlogDetailHeaderHolder(reply.content));
                });
    }
}
