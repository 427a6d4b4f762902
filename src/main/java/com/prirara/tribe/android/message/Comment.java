/*
 * Models one comment with its author, parent and root links, content blocks and like state, filled
 * by Gson and passed around as a Parcel. Helper methods scan the content list to build display
 * text and pick images. compareByCreated supplies the natural ordering exposed through Comparable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Comment implements Parcelable, Comparable {

  /**
   * Comparable is raw here, so the argument is cast, and comparing with anything that is not a
   * Comment throws ClassCastException.
   */
  @Override
  public int compareTo(Object another) {
    return compareByCreated((Comment) another);
  }

  @SerializedName("author") public FollowUser author;
  @SerializedName("createdAt") public Date createdAt;
  @SerializedName("id") public String id;
  @SerializedName("parentId") public String parentId;
  @SerializedName("rootId") public String rootId;
  @SerializedName("content") public List<FeedMedia> content;
  @SerializedName("liked") public boolean liked;
  @SerializedName("likesCount") public int likesCount;

  public Comment() {
  }

  public Comment(FollowUser author, Date createdAt, String id, String parentId, String rootId,
      List<FeedMedia> content) {
    this.author = author;
    this.createdAt = createdAt;
    this.id = id;
    this.parentId = parentId;
    this.rootId = rootId;
    this.content = content;
  }

  protected Comment(Parcel in) {
    // The author is a nested Parcelable, read with FollowUser's class loader so that its CREATOR
    // can be found.
    this.author = in.readParcelable(FollowUser.class.getClassLoader());
    long tmpCreatedAt = in.readLong();
    this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    this.id = in.readString();
    this.parentId = in.readString();
    this.rootId = in.readString();
    this.content = in.createTypedArrayList(FeedMedia.CREATOR);
    this.liked = in.readByte() != 0;
    this.likesCount = in.readInt();
  }

  /**
   * Counts above 999 are capped for display: 1000 gives "999+", while 999 gives "999".
   */
  public String getLikesCountText() {
    return likesCount > 999 ? "999+" : String.valueOf(likesCount);
  }

  /**
   * Two top-level comments (empty parentId) sort newest first. A top-level comment and a reply, in
   * either order, compare by createdAt ascending. Every other pair returns 0. In the first two cases
   * both createdAt values must be non-null.
   */
  public int compareByCreated(Comment another) {
    if (TextUtils.isEmpty(parentId) && TextUtils.isEmpty(another.parentId)) {
      return another.createdAt.compareTo(this.createdAt);
    } else if (TextUtils.isEmpty(parentId) && !TextUtils.isEmpty(another.parentId)) {
      return this.createdAt.compareTo(another.createdAt);
    } else if (!TextUtils.isEmpty(parentId) && TextUtils.isEmpty(another.parentId)) {
      return this.createdAt.compareTo(another.createdAt);
    }
    // Only two replies reach this point, and they compare equal, so a stable sort leaves them in
    // their incoming order.
    return 0;
  }

  /**
   * Each text block's data is trimmed and followed by one space, so the result keeps a trailing
   * space: blocks "  hi " and "yo" give "hi yo ". content and the data of each text block must be
   * non-null.
   */
  public String getTextContent() {
    final StringBuilder builder = new StringBuilder();
    for (FeedMedia media : content) {
      if ("text".equals(media.type)) {
        builder.append(media.data.trim()).append(" ");
      }
    }
    return builder.toString();
  }

  /**
   * Collects image blocks in content order and stops at six, so a comment with nine images yields
   * its first six.
   */
  public List<FeedMedia> getFirstImages() {
    List<FeedMedia> images = new ArrayList<>();
    for (FeedMedia media : content) {
      if ("image".equals(media.type)) {
        images.add(media);
        if (images.size() == 6) {
          break;
        }
      }
    }
    return images;
  }

  public boolean equals(Object c) {
    // Equality rests on id alone, and the other comment's id must be non-null or the call throws
    // NullPointerException.
    return c != null && c instanceof Comment && ((Comment) c).id.equals(this.id);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.author, flags);
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    dest.writeString(this.id);
    dest.writeString(this.parentId);
    dest.writeString(this.rootId);
    dest.writeTypedList(this.content);
    dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
    dest.writeInt(this.likesCount);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<Comment> CREATOR = new Creator<Comment>() {
    @Override public Comment createFromParcel(Parcel source) {
      return new Comment(source);
    }

    @Override public Comment[] newArray(int size) {
      return new Comment[size];
    }
  };
}
