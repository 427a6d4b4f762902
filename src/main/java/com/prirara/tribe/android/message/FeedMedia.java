/*
 * Holds one content block of a post or comment: a type string, such as the "text", "image", "link"
 * and "video" values that FeedItem and Comment test for, with its data, title and cover image.
 * Lists of these are parcelled through CREATOR, and the four strings travel in the same order in
 * both directions.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedMedia implements Parcelable {

  @SerializedName("type") public String type;
  @SerializedName("data") public String data;
  @SerializedName("title") public String title;
  @SerializedName("coverImage") public String coverImage;

  public FeedMedia() {
  }

  protected FeedMedia(Parcel in) {
    this.type = in.readString();
    this.data = in.readString();
    this.title = in.readString();
    this.coverImage = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.data);
    dest.writeString(this.title);
    dest.writeString(this.coverImage);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<FeedMedia> CREATOR = new Creator<FeedMedia>() {
    @Override public FeedMedia createFromParcel(Parcel source) {
      return new FeedMedia(source);
    }

    @Override public FeedMedia[] newArray(int size) {
      return new FeedMedia[size];
    }
  };
}
