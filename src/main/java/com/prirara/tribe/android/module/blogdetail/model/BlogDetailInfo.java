/*
 * Bundles a background URL, title, author, creation time, like count and liked flag, each filled
 * by Gson from the JSON key named in its annotation. The parcel constructor and writeToParcel
 * share one order that differs from the declaration order: background, author, title, time, count,
 * liked.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.FollowUser;

import java.util.Date;

public class BlogDetailInfo implements Parcelable {


    @SerializedName("background")
    public String backgroundUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("author")
    public FollowUser author;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("likesCount")
    public int likesCount;
    @SerializedName("liked")
    public boolean liked;

    public static final Creator<BlogDetailInfo> CREATOR = new Creator<BlogDetailInfo>() {
        @Override
        public BlogDetailInfo createFromParcel(Parcel in) {
            return new BlogDetailInfo(in);
        }

        @Override
        public BlogDetailInfo[] newArray(int size) {
            return new BlogDetailInfo[size];
        }
    };

    public BlogDetailInfo(){}

    protected BlogDetailInfo(Parcel in) {
        backgroundUrl = in.readString();
        // Reading author before title matches the write order; swapping these two lines would
        // misalign every later field.
        author = in.readParcelable(FollowUser.class.getClassLoader());
        title = in.readString();
        // -1 stands for a missing date
        long tmpCreatedAt = in.readLong();
        // Example: a null createdAt is written as -1L and read back as null, while a Date of 1000
        // ms is written as 1000 and rebuilt as new Date(1000). A Date whose time is exactly -1 ms
        // also comes back as null.
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        likesCount = in.readInt();
        // A boolean travels as one byte, 1 or 0, and any non-zero byte reads as true.
        liked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundUrl);
        dest.writeParcelable(author, flags);
        dest.writeString(title);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeInt(likesCount);
        dest.writeByte((byte) (liked ? 1 : 0));
    }
}
