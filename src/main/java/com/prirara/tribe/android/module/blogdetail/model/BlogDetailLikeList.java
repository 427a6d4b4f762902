/*
 * Parcelable page of PostLike entries with a background URL and a likesCount, filled by Gson from
 * "likes", "background" and "likesCount". likesCount is carried separately and is not computed
 * from the list size. The parcel order is list, URL, count.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.PostLike;

import java.util.ArrayList;
import java.util.List;

public class BlogDetailLikeList implements Parcelable {

    @SerializedName("likes")
    public List<PostLike> likes;
    @SerializedName("background")
    public String backgroundUrl;
    @SerializedName("likesCount")
    public int likesCount;

    public BlogDetailLikeList(){}

    public static final Creator<BlogDetailLikeList> CREATOR = new Creator<BlogDetailLikeList>() {
        @Override
        public BlogDetailLikeList createFromParcel(Parcel in) {
            return new BlogDetailLikeList(in);
        }

        @Override
        public BlogDetailLikeList[] newArray(int size) {
            return new BlogDetailLikeList[size];
        }
    };

    protected BlogDetailLikeList(Parcel in) {
        // readList fills a list it is given, so one is created first; comments therefore never
        // comes back as null, and the PostLike class loader is used to rebuild the entries.
        likes = new ArrayList<>();
        in.readList(likes, PostLike.class.getClassLoader());
        backgroundUrl = in.readString();
        likesCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay list, string, int, matching the constructor above.
        dest.writeList(likes);
        dest.writeString(backgroundUrl);
        dest.writeInt(likesCount);
    }
}
