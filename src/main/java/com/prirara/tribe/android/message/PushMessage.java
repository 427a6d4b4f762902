/*
 * Holds the fields of an incoming push payload: alert text, title, a conversation id and the
 * channel, and carries them as a Parcelable. The four strings are read in the same order
 * writeToParcel writes them, and any of them may be null, since readString returns null for a null
 * written string.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMessage implements Parcelable {
    @SerializedName("alert")
    public String alert;
    @SerializedName("title")
    public String title;
    @SerializedName("conversationId")
    public String conversationId;
    /**
     * The JSON key keeps its leading underscore; only the Java field name drops it, so renaming
     * the key here changes which payload value is picked up.
     */
    @SerializedName("_channel")
    public String channel;

    protected PushMessage(Parcel in) {
        this.alert = in.readString();
        this.title = in.readString();
        this.conversationId = in.readString();
        this.channel = in.readString();
    }

    public PushMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alert);
        dest.writeString(this.title);
        dest.writeString(this.conversationId);
        dest.writeString(this.channel);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return createArray(size);
        }

        public PushMessage parseParcel(Parcel parcel) {
            return new PushMessage(parcel);
        }

        public PushMessage[] createArray(int size) {
            return new PushMessage[size];
        }
    };
}
