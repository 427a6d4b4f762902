/*
 * Holds the matched posts and users of a search, parsed from JSON and carried as a Parcelable.
 * writeList stores each element together with its class name, and the Parcel constructor reads
 * posts then users with the matching class loaders.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FollowUser;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse implements Parcelable {
    @SerializedName("posts")
    public List<FeedItem> posts;
    @SerializedName("users")
    public List<FollowUser> users;

    protected SearchResponse(Parcel in) {
        // Each list is created before readList fills it, so after unparceling posts and users are
        // never null, even if a null list was written.
        posts = new ArrayList<>();
        in.readList(this.posts, FeedItem.class.getClassLoader());
        users = new ArrayList<>();
        in.readList(this.users, FollowUser.class.getClassLoader());
    }

    public SearchResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.posts);
        dest.writeList(this.users);
    }

    public static final Creator<SearchResponse> CREATOR = new Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return createArray(size);
        }

        public SearchResponse parseParcel(Parcel parcel) {
            return new SearchResponse(parcel);
        }

        public SearchResponse[] createArray(int size) {
            return new SearchResponse[size];
        }
    };
}
