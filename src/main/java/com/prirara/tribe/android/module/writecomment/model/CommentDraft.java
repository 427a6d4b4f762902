/*
 * Holds an unsent comment: its text, attached images, target post and optional parent comment. It
 * can travel in a Parcel or be stored as JSON under the SerializedName keys, so renaming the Java
 * fields does not change stored drafts.
 */
package com.prirara.tribe.android.module.writecomment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.UploadedImage;

import java.util.List;

public class CommentDraft implements Parcelable {

  /**
   * saveCache fills this only with images whose upload finished.
   */
  @SerializedName("uploadImageEntities") public List<UploadedImage> images;
  @SerializedName("content") public String content;
  @SerializedName("parentComment") public Comment parentComment;
  @SerializedName("postId") public String postId;

  public CommentDraft() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: images, content, parent, postId.
   * Changing one method without the other corrupts every field after the change.
   */
  protected CommentDraft(Parcel in) {
    images = in.createTypedArrayList(UploadedImage.CREATOR);
    content = in.readString();
    parentComment = in.readParcelable(Comment.class.getClassLoader());
    postId = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(images);
    dest.writeString(content);
    dest.writeParcelable(parentComment, flags);
    dest.writeString(postId);
  }

  public static final Creator<CommentDraft> CREATOR = new Creator<CommentDraft>() {
    @Override public CommentDraft createFromParcel(Parcel in) {
      return new CommentDraft(in);
    }

    @Override public CommentDraft[] newArray(int size) {
      return new CommentDraft[size];
    }
  };
}
