/*
 * Wraps a single coverImage string for Gson, under the key coverImage, and for Parcel transfer.
 * With only one field there is no ordering concern, but any field added later must be written and
 * read at the same position in writeToParcel and the Parcel constructor.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConversationCover implements Parcelable {
    @SerializedName("coverImage")
    public String coverImage;

    public ConversationCover() {

    }

    /**
     * Reads the one string that writeToParcel writes.
     */
    protected ConversationCover(Parcel in) {
        coverImage = in.readString();
    }

    /**
     * Android calls this static field to unparcel; the overrides forward to parseConversationCover
     * and newCoverImageInfoArray.
     */
    public static final Parcelable.Creator<ConversationCover> CREATOR = new Parcelable.Creator<ConversationCover>() {
        public ConversationCover parseConversationCover(Parcel in) {
            return new ConversationCover(in);
        }

        public ConversationCover[] newCoverImageInfoArray(int size) {
            return new ConversationCover[size];
        }

        @Override
        public ConversationCover createFromParcel(Parcel in) {
            return parseConversationCover(in);
        }

        @Override
        public ConversationCover[] newArray(int size) {
            return newCoverImageInfoArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverImage);
    }
}
