/*
 * Holds the profile values a user may change (avatar URL, nickname and the old password) mapped to
 * fixed JSON keys and carried as a Parcelable; it extends the data-binding BaseObservable. The
 * one-argument constructor sets only the nickname, leaving the other fields null. Parceling writes
 * and reads the three strings in the same order: avatar URL, nickname, old password.
 */
package com.prirara.tribe.android.request;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdate extends BaseObservable implements Parcelable {
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("oldPassword")
    public String oldPassword;

    /**
     * Any field left null is written as a null string and read back as null.
     */
    protected ProfileUpdate(Parcel in) {
        this.avatarUrl = in.readString();
        this.nickName = in.readString();
        this.oldPassword = in.readString();
    }

    public ProfileUpdate() {

    }

    public ProfileUpdate(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarUrl);
        dest.writeString(this.nickName);
        dest.writeString(this.oldPassword);
    }

    public static final Creator<ProfileUpdate> CREATOR = new Creator<ProfileUpdate>() {
        @Override
        public ProfileUpdate createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public ProfileUpdate[] newArray(int size) {
            return createArray(size);
        }

        public ProfileUpdate parseParcel(Parcel parcel) {
            return new ProfileUpdate(parcel);
        }

        public ProfileUpdate[] createArray(int size) {
            return new ProfileUpdate[size];
        }
    };
}
