/*
 * Wraps the list found under the JSON key "topics" so it can be parcelled as one object. Each
 * Topic is written with writeTypedList and rebuilt through Topic.CREATOR. A null list is written
 * as null and read back as null.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicList implements Parcelable {

  @SerializedName("topics") public List<Topic> topics;

  public TopicList() {
  }

  protected TopicList(Parcel in) {
    this.topics = in.createTypedArrayList(Topic.CREATOR);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.topics);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<TopicList> CREATOR = new Creator<TopicList>() {
    @Override public TopicList createFromParcel(Parcel source) {
      return new TopicList(source);
    }

    @Override public TopicList[] newArray(int size) {
      return new TopicList[size];
    }
  };
}
