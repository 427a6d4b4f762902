/*
 * Represents one feed post: text, media blocks, comments, likes, author, link data and a featured
 * window, mapped by Gson and passed between components as a Parcel. The Parcel constructor and
 * writeToParcel walk the fields in one shared order, with -1 standing for each null Date. equals
 * matches a FeedItem against other FeedItems and also against wrapper and group objects that hold
 * posts. The text helpers build display strings from the content blocks.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.StringUtils;

import java.util.Date;
import java.util.List;

public class FeedItem implements Parcelable {

  @SerializedName("id") public String id;
  @SerializedName("title") public String title;
  @SerializedName("likesCount") public int likesCount;
  @SerializedName("commentsCount") public int commentsCount;
  @SerializedName("content") public List<FeedMedia> content;
  @SerializedName("comments") public List<Comment> comments;
  @SerializedName("createdAt") public Date createdAt;
  @SerializedName("updatedAt") public Date updatedAt;
  @SerializedName("userId") public String userId;
  @SerializedName("communityId") public String communityId;
  @SerializedName("author") public FollowUser author;
  @SerializedName("snippet") public String snippet;
  @SerializedName("likes") public List<PostLike> likes;
  @SerializedName("liked") public boolean liked;
  @SerializedName("collected") public boolean collected;
  @SerializedName("postType") public String postType;
  @SerializedName("link") public String link;
  @SerializedName("linkTitle") public String linkTitle;
  @SerializedName("linkDisplay") public String linkDisplay;
  @SerializedName("icon") public String icon;
  @SerializedName("backgroundImageUrl") public String backgroundImageUrl;
  @SerializedName("featuredType") public String featuredType;
  @SerializedName("featuredAt") public Date featuredAt;
  @SerializedName("featuredExpiredAt") public Date featuredExpiredAt;
  @SerializedName("topicId") public String topicId; // topic Id
  @SerializedName("keywords") public List<String> keywords;

  public FeedItem() {
  }

  protected FeedItem(Parcel in) {
    this.id = in.readString();
    this.title = in.readString();
    this.likesCount = in.readInt();
    this.commentsCount = in.readInt();
    // content, comments and likes are typed lists rebuilt through each element class's CREATOR,
    // and a list written as null comes back as null.
    this.content = in.createTypedArrayList(FeedMedia.CREATOR);
    this.comments = in.createTypedArrayList(Comment.CREATOR);
    long tmpCreatedAt = in.readLong();
    this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    long tmpUpdatedAt = in.readLong();
    this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    this.userId = in.readString();
    this.communityId = in.readString();
    this.author = in.readParcelable(FollowUser.class.getClassLoader());
    this.snippet = in.readString();
    this.likes = in.createTypedArrayList(PostLike.CREATOR);
    this.liked = in.readByte() != 0;
    this.collected = in.readByte() != 0;
    this.postType = in.readString();
    this.link = in.readString();
    this.linkTitle = in.readString();
    this.linkDisplay = in.readString();
    this.icon = in.readString();
    this.backgroundImageUrl = in.readString();
    this.featuredType = in.readString();
    long tmpFeaturedAt = in.readLong();
    this.featuredAt = tmpFeaturedAt == -1 ? null : new Date(tmpFeaturedAt);
    long tmpExpiredAt = in.readLong();
    this.featuredExpiredAt = tmpExpiredAt == -1 ? null : new Date(tmpExpiredAt);
    this.topicId = in.readString();
    // keywords is a plain string list, paired with writeStringList in writeToParcel.
    this.keywords = in.createStringArrayList();
  }

  @Override
  public boolean equals(Object o) {
    // Plain items and wrapped items are both matched by id through StringUtils.isEqualNonBlank.
    if (null == o) {
      return false;
    } else if (o instanceof FeedItem) {
      return StringUtils.isEqualNonBlank(id, ((FeedItem) o).id);
    } else if (o instanceof BlogWrapper) {
      BlogWrapper wrapper = (BlogWrapper) o;
      // A BlogWrapper matches only when its normalBlog is set and that post's id equals this one.
      return null != wrapper.normalBlog && StringUtils.isEqualNonBlank(id, wrapper.normalBlog.id);
    } else if (o instanceof SuperFeedGroup) {
      SuperFeedGroup blogGroup = (SuperFeedGroup) o;
      // List.indexOf calls this equals on each element of superBlogs, so the group matches when
      // any element equals this item under these rules.
      return null != blogGroup.superBlogs && (blogGroup.superBlogs.indexOf(this) != -1);
    }else if (o instanceof BannerFeedGroup) {
      BannerFeedGroup group = (BannerFeedGroup) o;
      // Uses the same containment test as for SuperFeedGroup, applied to bannerBlogs.
      return null != group.bannerBlogs && (group.bannerBlogs.indexOf(this) != -1);
    }else {
      return false;
    }
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.title);
    dest.writeInt(this.likesCount);
    dest.writeInt(this.commentsCount);
    dest.writeTypedList(this.content);
    dest.writeTypedList(this.comments);
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
    dest.writeString(this.userId);
    dest.writeString(this.communityId);
    dest.writeParcelable(this.author, flags);
    dest.writeString(this.snippet);
    dest.writeTypedList(this.likes);
    dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
    dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
    dest.writeString(this.postType);
    dest.writeString(this.link);
    dest.writeString(this.linkTitle);
    dest.writeString(this.linkDisplay);
    dest.writeString(this.icon);
    dest.writeString(this.backgroundImageUrl);
    dest.writeString(this.featuredType);
    dest.writeLong(this.featuredAt != null ? this.featuredAt.getTime() : -1);
    dest.writeLong(this.featuredExpiredAt != null ? this.featuredExpiredAt.getTime() : -1);
    dest.writeString(this.topicId);
    dest.writeStringList(this.keywords);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
    @Override public FeedItem createFromParcel(Parcel source) {
      return new FeedItem(source);
    }

    @Override public FeedItem[] newArray(int size) {
      return new FeedItem[size];
    }
  };

  /**
   * Counts above 999 are capped, so 1500 gives "999+" and 42 gives "42".
   */
  public String getLikesCountText() {
    return likesCount > 999 ? "999+" : String.valueOf(likesCount);
  }

  public String getCommentsCountText() {
    return commentsCount > 999 ? "999+" : String.valueOf(commentsCount);
  }

  /**
   * Builds a one-line preview from content. Text blocks keep their data, each image becomes the
   * image_placeholder string, and links and other types add nothing, with a space between parts.
   * The blocks text "hi", image and link give "hi", a space, then the placeholder. A null content
   * list or a null type throws NullPointerException.
   */
  public String getPlainText() {
    final StringBuilder builder = new StringBuilder();
    for (FeedMedia media : content) {
      switch (media.type) {
        case "text":
          builder.append(media.data).append(" ");
          break;
        case "link":
          // ignore
          break;
        case "image":
          builder.append(AppHelper.getString(R.string.image_placeholder)).append(" ");
          break;
      }
    }
    // Every appended part ends in a space, so removing the last character drops only the trailing
    // separator, and an empty builder is left as is.
    if (builder.length() > 0) {
      builder.deleteCharAt(builder.length() - 1);
    }
    return builder.toString();
  }

  // A non-empty video wins; otherwise the first non-empty image is used.
  public FeedMedia findCoverBlock() {
    // A non-empty video returns at once even after an image was found, so [image "a", video "v"]
    // returns the video block.
    FeedMedia coverBlock = null;
    for (FeedMedia media : content) {
      switch (media.type) {
        case "video":
          if (!TextUtils.isEmpty(media.data)) {
            return media;
          }
          break;
        case "image":
          // coverBlock stays null after an empty image, so later images are still tried: [image
          // "", image "b"] yields the "b" block.
          if (null == coverBlock) {
            coverBlock = !TextUtils.isEmpty(media.data) ? media : null;
          }
          break;
      }
    }
    return coverBlock;
  }
}
