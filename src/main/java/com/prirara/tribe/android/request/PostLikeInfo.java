/*
 * Pairs a postId string with a likesCount int, mapped by Gson under the same key names and
 * parcelled as the string followed by the int. The Parcel constructor reads in that same order,
 * and CREATOR exposes it to Android.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostLikeInfo implements Parcelable {

    @SerializedName("postId")
    public String postId;
    /**
     * A primitive, so it holds 0 on a new instance until it is assigned.
     */
    @SerializedName("likesCount")
    public int likesCount;

    public PostLikeInfo() {

    }

    /**
     * The string is read before the int to match writeToParcel; reversing the two would misread
     * both values.
     */
    protected PostLikeInfo(Parcel in) {
        postId = in.readString();
        likesCount = in.readInt();
    }

    /**
     * Required creator; the overrides forward to parsePostLikeInfo and newPostLikeInfoArray.
     */
    public static final Parcelable.Creator<PostLikeInfo> CREATOR = new Parcelable.Creator<PostLikeInfo>() {
        public PostLikeInfo parsePostLikeInfo(Parcel in) {
            return new PostLikeInfo(in);
        }

        public PostLikeInfo[] newPostLikeInfoArray(int size) {
            return new PostLikeInfo[size];
        }

        @Override
        public PostLikeInfo createFromParcel(Parcel in) {
            return parsePostLikeInfo(in);
        }

        @Override
        public PostLikeInfo[] newArray(int size) {
            return newPostLikeInfoArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeInt(likesCount);
    }
}
