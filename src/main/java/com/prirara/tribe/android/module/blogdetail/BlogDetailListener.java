/*
 * Callbacks that blog-detail rows raise when tapped, covering share, images, replies, comments,
 * keywords, likers and links. The adapters here call onKeywordClicked with the tapped keyword and
 * onLikerClicked with the liker's user id.
 */
package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;

import java.util.ArrayList;

public interface BlogDetailListener {
  void togglePaidContent();

  void onShareClicked();

  void openPostLink();

  void onCommentClicked(BlogDetailReply blogDetailReply);

  void onImageClicked(
      ArrayList<String> imageUrls, int pos, String transitionName);

  void onReplyClicked(Comment comment);

  void onParentCommentClicked(Comment comment);

  void onKeywordClicked(String keyword);

  void onAuthorProfileClicked(String eventName);

  void onLikerClicked(String id);

  void onLinkClicked(String link, String title);

  void openWebLink(String link, String title);
}
