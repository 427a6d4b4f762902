/*
 * Wraps a single text string that can pass through a Parcel, written and read as one string.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

public class TextPayload implements Parcelable {

    public String text;

    public TextPayload() {

    }

    /**
     * Reads the single string that writeToParcel writes.
     */
    protected TextPayload(Parcel in) {
        text = in.readString();
    }

    /**
     * Android unparcels through this field; the overrides forward to parseTextPayload and
     * newTextPayloadArray.
     */
    public static final Parcelable.Creator<TextPayload> CREATOR = new Parcelable.Creator<TextPayload>() {
        public TextPayload parseTextPayload(Parcel in) {
            return new TextPayload(in);
        }

        public TextPayload[] newTextPayloadArray(int size) {
            return new TextPayload[size];
        }

        @Override
        public TextPayload createFromParcel(Parcel in) {
            return parseTextPayload(in);
        }

        @Override
        public TextPayload[] newArray(int size) {
            return newTextPayloadArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
