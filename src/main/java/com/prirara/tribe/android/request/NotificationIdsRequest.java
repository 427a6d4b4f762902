/*
 * Carries a list of strings under the JSON key notificationIds, built either empty for Gson or
 * directly from a caller's list. The list is the only parcelled value: writeToParcel writes it as
 * a string list, and the Parcel constructor rebuilds it through createStringArrayList.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationIdsRequest implements Parcelable {
    @SerializedName("notificationIds")
    public List<String> notificationIds;

    public NotificationIdsRequest() {

    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes
     * afterward also appear in this request.
     */
    public NotificationIdsRequest(List<String> ids) {
        this.notificationIds = ids;
    }

    /**
     * Produces a new ArrayList from the Parcel, unlike the list constructor, which shares its
     * argument.
     */
    protected NotificationIdsRequest(Parcel in) {
        notificationIds = in.createStringArrayList();
    }

    /**
     * Static entry point Android uses; createFromParcel calls parseNotificationIds and newArray
     * calls newNotificationIdsArray.
     */
    public static final Creator<NotificationIdsRequest> CREATOR = new Creator<NotificationIdsRequest>() {
        public NotificationIdsRequest parseNotificationIds(Parcel in) {
            return new NotificationIdsRequest(in);
        }

        public NotificationIdsRequest[] newNotificationIdsArray(int size) {
            return new NotificationIdsRequest[size];
        }

        @Override
        public NotificationIdsRequest createFromParcel(Parcel in) {
            return parseNotificationIds(in);
        }

        @Override
        public NotificationIdsRequest[] newArray(int size) {
            return newNotificationIdsArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(notificationIds);
    }
}
