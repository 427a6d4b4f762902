/*
 * Wraps the posts list of a JSON reply so Gson can parse it and Android components can pass it as
 * a Parcelable.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedListResponse implements Parcelable {
    @SerializedName("posts")
    public List<FeedItem> posts;

    public FeedListResponse() {
    }

    protected FeedListResponse(Parcel in) {
        // Each post is rebuilt through FeedItem.CREATOR in the order writeTypedList wrote them. A
        // null list is restored as null, not as an empty list.
        posts = in.createTypedArrayList(FeedItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(posts);
    }

    public static final Creator<FeedListResponse> CREATOR = new Creator<FeedListResponse>() {
        @Override
        public FeedListResponse createFromParcel(Parcel in) {
            return new FeedListResponse(in);
        }

        @Override
        public FeedListResponse[] newArray(int size) {
            return new FeedListResponse[size];
        }
    };
}
