/*
 * Declares what the comment wall screen asks of its presenter: loading a post as a reply thread
 * around a header comment, checking whether a comment's parent is listed, and liking or unliking
 * single replies.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.module.base.presenter.BaseContract;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;

import java.util.List;

public interface BlogWallContract extends BaseContract {

    boolean containsParent(Comment comment);

    Comment getHeader();

    List<?> getItems();

    void loadBlog(boolean composed);

    void like(BlogDetailReply reply);

    void unlike(BlogDetailReply reply);
}
