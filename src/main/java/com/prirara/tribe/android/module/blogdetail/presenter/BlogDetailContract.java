/*
 * Declares what the blog detail screen asks of its presenter: loading a post, liking, collecting,
 * featuring and following, liking single replies, and reading list state. BlogDetailPresenter
 * implements it, and getBlog, getItems, getDetailIndex and getDeepLink hold loaded data only after
 * loadDetail delivers a post.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.presenter.BaseContract;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;

import io.branch.indexing.BranchUniversalObject;

import java.util.List;

public interface BlogDetailContract extends BaseContract {

    void adminLike(int like);

    void collectBlog();

    void featureBlog(int days, String message);

    void followAuthor();

    BranchUniversalObject getDeepLink();

    int getDetailIndex();

    int getLastViewedPosition();

    FeedItem getBlog();

    List<Object> getItems();

    void like (BlogDetailReply reply);

    void loadDetail(int with);

    void likeBlog();

    void saveViewedPosition(int viewedPosition);

    void trackRead();

    void unlike(BlogDetailReply reply);

    void unlikeBlog();

    void uncollectBlog();

    void unfollowAuthor();
}
