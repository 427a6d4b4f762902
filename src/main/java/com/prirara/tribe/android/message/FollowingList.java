/*
 * Wraps the followings list of a JSON reply so Gson can parse it and Android components can pass
 * it as a Parcelable.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FollowingList implements Parcelable {
    @SerializedName("followings")
    public List<FollowUser> followings;

    public FollowingList() {
    }

    protected FollowingList(Parcel in) {
        // The list is created before reading, so a null list written by writeList comes back empty
        // rather than null. Elements are loaded with FollowUser's class loader.
        followings = new ArrayList<>();
        in.readList(followings, FollowUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(followings);
    }

    public static final Creator<FollowingList> CREATOR = new Creator<FollowingList>() {
        @Override
        public FollowingList createFromParcel(Parcel in) {
            return new FollowingList(in);
        }

        @Override
        public FollowingList[] newArray(int size) {
            return new FollowingList[size];
        }
    };
}
