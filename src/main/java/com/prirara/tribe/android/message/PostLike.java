/*
 * Records one like of a post by a member, together with the user who performed it. Gson reads it
 * from JSON, and Android components pass it as a Parcelable. Equality looks only at the post and
 * member ids.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PostLike implements Parcelable {
    @SerializedName("postId")
    public String postId;

    @SerializedName("memberId")
    public String memberId;

    @SerializedName("performedBy")
    public FollowUser performedBy;

    public PostLike(String postId, String memberId, FollowUser performedBy) {
        this.postId = postId;
        this.memberId = memberId;
        this.performedBy = performedBy;
    }

    public PostLike() {
    }

    /**
     * Reads in the order writeToParcel writes: postId, memberId, then performedBy, loaded with
     * FollowUser's class loader.
     */
    protected PostLike(Parcel in) {
        postId = in.readString();
        memberId = in.readString();
        performedBy = in.readParcelable(FollowUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(memberId);
        dest.writeParcelable(performedBy, flags);
    }

    public static final Creator<PostLike> CREATOR = new Creator<PostLike>() {
        @Override
        public PostLike createFromParcel(Parcel in) {
            return new PostLike(in);
        }

        @Override
        public PostLike[] newArray(int size) {
            return new PostLike[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two likes are equal when postId and memberId both match; TextUtils.equals treats two
        // nulls as equal. performedBy is not compared, so the same like from differently filled
        // users still matches.
        return obj instanceof PostLike
            && TextUtils.equals(postId, ((PostLike) obj).postId)
            && TextUtils.equals(memberId, ((PostLike) obj).memberId);

    }
}
