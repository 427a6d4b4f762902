/*
 * Pairs a member with a check status string. Gson fills it from JSON through the @SerializedName
 * keys, and it is passed between Android components as a Parcelable.
 */
package com.prirara.tribe.android.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.ChatMemberItem;

public class CheckStatusItem implements Parcelable {

    @SerializedName("checkStatus")
    public String checkStatus;

    @SerializedName("participant")
    public ChatMemberItem participant;

    public CheckStatusItem() {
    }

    /**
     * Reads fields in the same order that writeToParcel writes them; changing one order without
     * the other mixes up the values.
     */
    protected CheckStatusItem(Parcel in) {
        checkStatus = in.readString();
        // The ChatMemberItem class loader lets the nested parcelable be rebuilt.
        participant = in.readParcelable(ChatMemberItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkStatus);
        dest.writeParcelable(participant, flags);
    }

    public static final Creator<CheckStatusItem> CREATOR = new Creator() {
        @Override
        public CheckStatusItem createFromParcel(Parcel in) {
            return new CheckStatusItem(in);
        }

        @Override
        public CheckStatusItem[] newArray(int size) {
            return new CheckStatusItem[size];
        }
    };
}
