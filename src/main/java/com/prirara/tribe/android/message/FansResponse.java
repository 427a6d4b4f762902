/*
 * Wraps the followers list of a JSON reply so Gson can parse it and Android components can pass it
 * as a Parcelable.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FansResponse implements Parcelable {
    @SerializedName("followers")
    public List<FollowUser> followers;

    public FansResponse() {
    }

    protected FansResponse(Parcel in) {
        // The list is created before reading, so a null list written by writeList comes back empty
        // rather than null. Elements are loaded with FollowUser's class loader.
        followers = new ArrayList<>();
        in.readList(followers, FollowUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(followers);
    }

    public static final Creator<FansResponse> CREATOR = new Creator<FansResponse>() {
        @Override
        public FansResponse createFromParcel(Parcel in) {
            return new FansResponse(in);
        }

        @Override
        public FansResponse[] newArray(int size) {
            return new FansResponse[size];
        }
    };
}
