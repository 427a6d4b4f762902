/*
 * Wraps the userProfiles list of a JSON reply so Gson can parse it and Android components can pass
 * it as a Parcelable.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfileList implements Parcelable {
    @SerializedName("userProfiles")
    public List<FollowUser> userProfiles;

    public UserProfileList() {
    }

    protected UserProfileList(Parcel in) {
        // The list is created before reading, so a null list written by writeList comes back empty
        // rather than null. Elements are loaded with FollowUser's class loader.
        userProfiles = new ArrayList<>();
        in.readList(userProfiles, FollowUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(userProfiles);
    }

    public static final Creator<UserProfileList> CREATOR = new Creator<UserProfileList>() {
        @Override
        public UserProfileList createFromParcel(Parcel in) {
            return new UserProfileList(in);
        }

        @Override
        public UserProfileList[] newArray(int size) {
            return new UserProfileList[size];
        }
    };
}
