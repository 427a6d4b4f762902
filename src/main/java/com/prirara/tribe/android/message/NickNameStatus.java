/*
 * Holds the single flag saying whether a requested nickname is available, as read from JSON by
 * Gson and carried through Parcels.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NickNameStatus implements Parcelable {

    @SerializedName("nickNameAvailable")
    public boolean nickNameAvailable;

    public NickNameStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        // The flag is stored as byte 1 or 0, and the parcel constructor reads any non-zero byte as
        // true.
        dest.writeByte(nickNameAvailable ? (byte) 1 : (byte) 0);
    }

    protected NickNameStatus(
            Parcel in) {
        nickNameAvailable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NickNameStatus> CREATOR = new Parcelable.Creator<NickNameStatus>
            () {
        public NickNameStatus createFromParcel(
                Parcel source) {
            return new NickNameStatus(source);
        }

        public NickNameStatus[] newArray(
                int size) {
            return new NickNameStatus[size];
        }
    };
}
