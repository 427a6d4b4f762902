/*
 * Wraps the list of notifications under the JSON key "notifications" and carries it through
 * Parcels as a typed list.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList implements Parcelable {
  @SerializedName("notifications")
  public List<Notification> notifications;

  public NotificationList() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(
      Parcel dest,
      int flags) {
    // writeTypedList pairs with createTypedArrayList(Notification.CREATOR) in the parcel
    // constructor; a null list is written as a null marker and read back as null.
    dest.writeTypedList(this.notifications);
  }

  protected NotificationList(
      Parcel in) {
    this.notifications = in.createTypedArrayList(Notification.CREATOR);
  }

  public static final Parcelable.Creator<NotificationList> CREATOR = new Parcelable.Creator<NotificationList>
      () {
    public NotificationList createFromParcel(
        Parcel source) {
      return new NotificationList(source);
    }

    public NotificationList[] newArray(
        int size) {
      return new NotificationList[size];
    }
  };
}
