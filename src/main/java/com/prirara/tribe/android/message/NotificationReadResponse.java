/*
 * Wraps the ids of notifications reported as read, parsed from the readIds JSON key and carried as
 * a Parcelable.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationReadResponse implements Parcelable {
    @SerializedName("readIds")
    public List<String> readIds;

    protected NotificationReadResponse(Parcel in) {
        // writeStringList stores the list length first and createStringArrayList rebuilds a new
        // list from it in the same order; a list written as null comes back null, and an empty
        // list comes back empty.
        this.readIds = in.createStringArrayList();
    }

    public NotificationReadResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.readIds);
    }

    public static final Creator<NotificationReadResponse> CREATOR = new Creator<NotificationReadResponse>() {
        @Override
        public NotificationReadResponse createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public NotificationReadResponse[] newArray(int size) {
            return createArray(size);
        }

        public NotificationReadResponse parseParcel(Parcel parcel) {
            return new NotificationReadResponse(parcel);
        }

        public NotificationReadResponse[] createArray(int size) {
            return new NotificationReadResponse[size];
        }
    };
}
