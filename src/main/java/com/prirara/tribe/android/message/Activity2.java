/*
 * Holds one activity record whose fields Gson fills from the JSON keys in the annotations, and
 * lets Android pass it between components as a Parcel. A Parcel has no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Dates
 * travel as epoch milliseconds, with -1 marking null.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Activity2 implements Parcelable{

  @SerializedName("id") public String id;
  @SerializedName("memberId") public String memberId;
  @SerializedName("postId") public String postId;
  @SerializedName("activityType") public String activityType;
  @SerializedName("createdAt") public Date createdAt;
  @SerializedName("updatedAt") public Date updatedAt;

  public Activity2() {
  }

  protected Activity2(Parcel in) {
    this.id = in.readString();
    this.memberId = in.readString();
    this.postId = in.readString();
    this.activityType = in.readString();
    // -1 is the marker written for a null createdAt, so it becomes null here rather than a Date.
    long tmpCreatedAt = in.readLong();
    this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    long tmpUpdatedAt = in.readLong();
    this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.memberId);
    dest.writeString(this.postId);
    dest.writeString(this.activityType);
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android uses this static CREATOR to rebuild instances from a Parcel, and newArray to size
   * arrays of them.
   */
  public static final Creator<Activity2> CREATOR = new Creator<Activity2>() {
    @Override public Activity2 createFromParcel(Parcel source) {
      return new Activity2(source);
    }

    @Override public Activity2[] newArray(int size) {
      return new Activity2[size];
    }
  };
}
