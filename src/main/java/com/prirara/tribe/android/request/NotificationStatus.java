/*
 * Reports a notificationCount int and a hasCheckedInToday boolean, mapped by Gson under the same
 * key names. Because Parcel has no boolean writer here, the flag travels as a single byte, and the
 * Parcel constructor turns that byte back into a boolean. Write and read order is the count, then
 * the flag.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationStatus implements Parcelable {

    @SerializedName("notificationCount")
    public int notificationCount;
    @SerializedName("hasCheckedInToday")
    public boolean hasCheckedInToday;

    public NotificationStatus() {

    }

    /**
     * The int comes before the byte, as in writeToParcel.
     */
    protected NotificationStatus(Parcel in) {
        notificationCount = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0, so true becomes
        // 1 and reads back as true.
        hasCheckedInToday = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through this field; the overrides forward to
     * parseNotificationStatus and newNotificationStatusArray.
     */
    public static final Creator<NotificationStatus> CREATOR = new Creator<NotificationStatus>() {
        public NotificationStatus parseNotificationStatus(Parcel in) {
            return new NotificationStatus(in);
        }

        public NotificationStatus[] newNotificationStatusArray(int size) {
            return new NotificationStatus[size];
        }

        @Override
        public NotificationStatus createFromParcel(Parcel in) {
            return parseNotificationStatus(in);
        }

        @Override
        public NotificationStatus[] newArray(int size) {
            return newNotificationStatusArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationCount);
        dest.writeByte((byte) (hasCheckedInToday ? 1 : 0));
    }
}
