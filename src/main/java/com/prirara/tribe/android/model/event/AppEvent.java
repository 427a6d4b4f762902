/*
 * Pairs an event name with a metadata string. Both go to JSON under the same names and into a
 * Parcel as two strings. The Parcel constructor reads name first and then metaData, the same order
 * writeToParcel writes them. Swapping the order on one side only would swap the two values.
 */
package com.prirara.tribe.android.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppEvent implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("metaData")
    public String metaData;

    public AppEvent() {
    }

    /**
     * Either argument may be null, because writeString and readString carry null through
     * unchanged.
     */
    public AppEvent(String name, String metaData) {
        this.name = name;
        this.metaData = metaData;
    }

    protected AppEvent(Parcel in) {
        name = in.readString();
        metaData = in.readString();
    }

    public static final Creator<AppEvent> CREATOR = new Creator<AppEvent>() {
        public AppEvent parseAppEvent(Parcel in) {
            return new AppEvent(in);
        }

        public AppEvent[] newAppEventArray(int size) {
            return new AppEvent[size];
        }

        @Override
        public AppEvent createFromParcel(Parcel in) {
            return parseAppEvent(in);
        }

        @Override
        public AppEvent[] newArray(int size) {
            return newAppEventArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: name first, then metaData.
        dest.writeString(name);
        dest.writeString(metaData);
    }
}
