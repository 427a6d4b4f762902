/*
 * Holds a message's payload type, its data string and a local image path, read by Gson and carried
 * through Parcels.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageContent implements Parcelable {
    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public String data;
    @SerializedName("imagePath")
    public String imagePath;

    public MessageContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        // The write order must match the parcel constructor, which reads the three strings back in
        // the same sequence.
        dest.writeString(this.type);
        dest.writeString(this.data);
        dest.writeString(this.imagePath);
    }

    protected MessageContent(
            Parcel in) {
        this.type = in.readString();
        this.data = in.readString();
        this.imagePath = in.readString();
    }

    public static final Parcelable.Creator<MessageContent> CREATOR = new Parcelable.Creator<MessageContent>
            () {
        public MessageContent createFromParcel(
                Parcel source) {
            return new MessageContent(source);
        }

        public MessageContent[] newArray(
                int size) {
            return new MessageContent[size];
        }
    };

    public void copyFrom(
            MessageContent cloneContent) {
        // Only type and data are copied; imagePath keeps its current value, so a local image path
        // survives a merge with another copy of the content.
        type = cloneContent.type;
        data = cloneContent.data;
    }
}
