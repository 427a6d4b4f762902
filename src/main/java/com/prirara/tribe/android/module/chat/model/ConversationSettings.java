package com.prirara.tribe.android.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a conversation's top and muted flags and its member type. Gson reads it from JSON, and it
 * is passed between components as a Parcelable.
 */
public class ConversationSettings implements Parcelable {
    @SerializedName("isTop")
    public boolean top;

    @SerializedName("muted")
    public boolean muted;

    @SerializedName("memberType")
    public String memberType;

    public ConversationSettings() {
    }

    protected ConversationSettings(Parcel in) {
        // Booleans travel as single bytes, and any non-zero byte reads back as true, matching the
        // 1 or 0 written below. The read order must match the write order.
        top = in.readByte() != 0;
        muted = in.readByte() != 0;
        memberType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeString(memberType);
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<ConversationSettings> CREATOR = new Creator() {
        @Override
        public ConversationSettings createFromParcel(Parcel in) {
            return new ConversationSettings(in);
        }

        @Override
        public ConversationSettings[] newArray(int size) {
            return new ConversationSettings[size];
        }
    };
}
