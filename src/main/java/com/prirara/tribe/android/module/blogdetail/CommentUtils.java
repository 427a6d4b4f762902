/*
 * Turns a FeedItem into the flat list of row models for the blog detail list, in a fixed order
 * from header through content, keywords, likes and actions to the comment threads. Comment threads
 * are flattened: each top-level comment is followed by all of its descendants, collected
 * breadth-first by appendReplies and then sorted, with at most three shown and a "more" row
 * standing for the rest. buildReplyThread builds the same flattening for one comment with no cap,
 * and findRootComment follows parentId links upward.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.text.TextUtils;

import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBanner;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBase;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBackground;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailCommentList;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailFooter;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailImages;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailInfo;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailKeywords;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailLikeList;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailLinkItem;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailMedia;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailPlaceholder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailSpacer;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailText;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailVideo;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;

public class CommentUtils {
  // image and not gif
  public static boolean isStaticImage(FeedMedia media) {
    // Both the type and the ".gif" extension are compared case-sensitively, and media.data must
    // not be null for an "image" entry.
    return "image".equals(media.type) && !media.data.endsWith(".gif");
  }

  public static BlogDetailLikeList toCoverItem(FeedItem feedItem) {
    BlogDetailLikeList likeList = new BlogDetailLikeList();
    likeList.likesCount = feedItem.likesCount;
    likeList.likes = feedItem.likes;
    likeList.backgroundUrl = feedItem.backgroundImageUrl;

    return likeList;
  }

  /**
   * Keeps content order, so the nth static image here is the nth static image met in
   * toContentItems, which is what lets pos index into this list.
   */
  public static List<String> collectImageUrls(List<FeedMedia> content) {
    List<String> imageUrls = new ArrayList<>();
    for (FeedMedia media : content) {
      if (isStaticImage(media)) {
        imageUrls.add(media.data);
      }
    }
    return imageUrls;
  }

  public static BlogDetailInfo toHeaderItem(FeedItem feedItem) {
    BlogDetailInfo headerItem = new BlogDetailInfo();
    headerItem.likesCount = feedItem.likesCount;
    headerItem.createdAt = feedItem.createdAt;
    headerItem.title = feedItem.title;
    headerItem.author = feedItem.author;
    headerItem.backgroundUrl = feedItem.backgroundImageUrl;
    headerItem.liked = feedItem.liked;

    return headerItem;
  }

  public static BlogDetailLinkItem toLinkInfoItem(FeedItem feedItem) {
    BlogDetailLinkItem linkInfoItem = new BlogDetailLinkItem();
    linkInfoItem.linkTitle = feedItem.linkTitle;

    return linkInfoItem;
  }

  public static List<BlogDetailBase> toContentItems(FeedItem feedItem) {
    List<BlogDetailBase> items = new ArrayList<>();
    BlogDetailBase item;
    // True while nothing visible has come before a text, so that text gets no leading newline.
    boolean first = true;
    // Every image row shares this one list and gets its index in it. For content [text, image
    // a.jpg, image b.gif, image c.jpg], a.jpg gets pos 0, the gif becomes a banner, and c.jpg gets
    // pos 1.
    List<String> imageUrls = collectImageUrls(feedItem.content);
    int pos = 0;

    for (FeedMedia media : feedItem.content) {
      // media.type must not be null, because a switch on a null String throws
      // NullPointerException. Types other than image, link and video fall into the text branch.
      switch (media.type) {
        case "image":
          if (isStaticImage(media)) {
            BlogDetailImages imageItem = new BlogDetailImages();
            imageItem.imageUrls = imageUrls;
            imageItem.pos = pos++;
            item = imageItem;
          } else {
            item = new BlogDetailBanner();
          }

          first = false;
          break;
        case "text":
        default:
          // A non-blank text that follows earlier content is shown with a leading newline. The row
          // gets a copy, so the FeedItem's own media stay as the server sent them.
          if (!first && !StringUtils.isBlank(media.data)) {
            FeedMedia shown = new FeedMedia();
            shown.type = media.type;
            shown.data = "\n" + media.data;
            media = shown;
          }

          // A blank text sets first back to true, so the next text gets no newline. For [text "a",
          // text "", text "b"] the rows are "a", "", "b": "" is blank and resets first, so "b" is
          // not prefixed.
          first = StringUtils.isBlank(media.data);
          item = new BlogDetailText();
          break;
        case "link":
          item = new BlogDetailFooter();

          first = false;
          break;
        case "video":
          // A video leaves first unchanged, so a text right after a video is prefixed only if
          // something earlier had already cleared first.
          item = new BlogDetailVideo();
          break;
      }

      item.data = media;
      item.backgroundUrl = feedItem.backgroundImageUrl;
      // feedItem.author must be non-null, since every row copies the author's nickname.
      item.nickname = feedItem.author.nickName;
      items.add(item);
    }

    return items;
  }

  public static BlogDetailBackground toActionItem(FeedItem feedItem) {
    BlogDetailBackground actionItem = new BlogDetailBackground();
    actionItem.backgroundUrl = feedItem.backgroundImageUrl;

    return actionItem;
  }

  public static BlogDetailKeywords toKeywordsItem(FeedItem feedItem) {
    BlogDetailKeywords keywordsItem = new BlogDetailKeywords();
    keywordsItem.keywords = feedItem.keywords;
    keywordsItem.backgroundUrl = feedItem.backgroundImageUrl;

    return keywordsItem;
  }

  public static BlogDetailCommentList toLikesItem(FeedItem feedItem) {
    BlogDetailCommentList commentItem = new BlogDetailCommentList();
    commentItem.comments = feedItem.comments;
    commentItem.backgroundUrl = feedItem.backgroundImageUrl;
    commentItem.count = feedItem.commentsCount;

    return commentItem;
  }

  public static List<Object> buildCommentItems(FeedItem feedItem) {
    List<Object> items = new ArrayList<>();

    List<Comment> firstComments = new ArrayList<>();
    for (Comment comment : feedItem.comments) {
      // Both a null and an empty parentId mark a top-level comment.
      if (TextUtils.isEmpty(comment.parentId)) {
        firstComments.add(comment);
      }
    }

    // Uses Comment's own natural ordering.
    Collections.sort(firstComments);

    List<BlogDetailReply> replyItems = new ArrayList<>();
    boolean noBackground = TextUtils.isEmpty(feedItem.backgroundImageUrl);

    for (int i = 0; i < firstComments.size(); i++) {
      Comment comment = firstComments.get(i);
      // The last argument is true only for the first top-level comment in sorted order.
      BlogDetailReply blogDetailFirstComment =
          new BlogDetailReply(comment, null, null, noBackground, i == 0);

      items.add(blogDetailFirstComment);
      // The list is reused for each thread. It is seeded with the top-level row so that
      // appendReplies finds that comment's direct replies, and the seed is removed afterwards so
      // that only descendants remain.
      replyItems.clear();
      replyItems.add(blogDetailFirstComment);
      appendReplies(replyItems, comment.id, replyItems, feedItem.comments, noBackground);
      replyItems.remove(0);

      Collections.sort(replyItems);

      // Example: with 5 descendants, order is set to 5, indexes 0 to 2 are kept, and 3 and 4 are
      // dropped before the rows and the "more" item are added.
      if (replyItems.size() > 3) {
        BlogDetailMedia moreItem = new BlogDetailMedia();
        moreItem.media = comment;
        moreItem.order = replyItems.size();
        moreItem.featured = noBackground;

        // keep only the first three replies, the rest are behind the "more" item
        int index = 0;
        Iterator<BlogDetailReply> it = replyItems.iterator();
        while (it.hasNext()) {
          it.next();
          if (index++ >= 3) {
            it.remove();
          }
        }

        items.addAll(replyItems);
        items.add(moreItem);
      } else {
        items.addAll(replyItems);
      }
    }

    return items;
  }

  /**
   * Lists one comment followed by every one of its descendants, sorted and not capped. The
   * background flag is fixed to true, and the active row gets the six-argument constructor with
   * its extra flag set.
   */
  public static List<Object> buildReplyThread(FeedItem parent, Comment activeComment) {
    List<Object> items = new ArrayList<>();
    BlogDetailReply activeItem =
        new BlogDetailReply(activeComment, null, null, true, true, true);
    items.add(activeItem);

    List<BlogDetailReply> replyItems = new ArrayList<>();
    replyItems.add(activeItem);
    appendReplies(replyItems, activeComment.id, replyItems, parent.comments, true);
    replyItems.remove(0);
    Collections.sort(replyItems);

    items.addAll(replyItems);

    return items;
  }

  // collects the replies level by level until a level has none
  private static void appendReplies(List<BlogDetailReply> sameLevel, String firstCommentId,
      List<BlogDetailReply> parentReplies, List<Comment> allComments, boolean noBackground) {
    // Each pass scans every comment for children of each parent in this level, so the cost grows
    // with levels × parents × all comments. Each reply records its direct parent's author and the
    // thread's root id. The recursion depth equals the depth of the reply tree.
    List<BlogDetailReply> nextLevelReplies = new ArrayList<>();
    for (BlogDetailReply parent : parentReplies) {
      for (Comment comment : allComments) {
        if (TextUtils.equals(comment.parentId, parent.content.id)) {
          nextLevelReplies.add(
              new BlogDetailReply(comment, parent.content.author, firstCommentId, noBackground,
                  false));
        }
      }
    }
    // Added only after both loops finish, so callers can pass the same list as sameLevel and
    // parentReplies without changing it while it is iterated.
    sameLevel.addAll(nextLevelReplies);

    if (nextLevelReplies.size() != 0) {
      appendReplies(sameLevel, firstCommentId, nextLevelReplies, allComments, noBackground);
    }
  }

  /**
   * Order: header, link info, content rows, placeholder, keywords and likes when non-empty, action
   * row, comment-count row, comment threads, then a spacer.
   */
  public static Items buildItems(FeedItem feedItem) {
    Items items = new Items();

    items.add(toHeaderItem(feedItem));
    // Matches only the exact string "Link".
    if ("Link".equals(feedItem.postType)) {
      items.add(toLinkInfoItem(feedItem));
    }
    items.addAll(toContentItems(feedItem));
    items.add(new BlogDetailPlaceholder());
    if (!CollectionUtils.isEmpty(feedItem.keywords)) {
      items.add(toKeywordsItem(feedItem));
    }
    if (!CollectionUtils.isEmpty(feedItem.likes)) {
      items.add(toCoverItem(feedItem));
    }
    items.add(toActionItem(feedItem));
    // Despite the method name, this adds the BlogDetailCommentList row, which carries the comments
    // and their count.
    items.add(toLikesItem(feedItem));
    items.addAll(buildCommentItems(feedItem));
    items.add(new BlogDetailSpacer());

    return items;
  }

  /**
   * Finds the comment's parent among feedItem.comments and recurses while that parent has a
   * parentId of its own. For C→B→A, where A is top-level, it returns A. It returns null when a
   * parent id is not found, which includes a top-level comment whose own parentId is null or
   * empty.
   */
  public static Comment findRootComment(FeedItem feedItem, Comment comment) {
    for (Comment c : feedItem.comments) {
      if (TextUtils.equals(comment.parentId, c.id)) {
        if (!TextUtils.isEmpty(c.parentId)) {
          return findRootComment(feedItem, c);
        }
        return c;
      }
    }
    return null;
  }
}
