/*
 * Holds the list of feed items for the featured feed, filled from JSON through the mSuperBlogs key
 * and passed between components as a Parcelable. Items are written as a typed list with no
 * per-item class names, so reading needs FeedItem.CREATOR and every element is rebuilt as a
 * FeedItem.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 精华Feed列表
 */
public class SuperFeedGroup implements Parcelable {
    @SerializedName("mSuperBlogs")
    public List<FeedItem> superBlogs;

    public SuperFeedGroup() {

    }

    public SuperFeedGroup(List<FeedItem> superBlogs) {
        this.superBlogs = superBlogs;
    }

    protected SuperFeedGroup(Parcel in) {
        // A null list written by writeTypedList is read back as null, not as an empty list.
        this.superBlogs = in.createTypedArrayList(FeedItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.superBlogs);
    }

    public static final Creator<SuperFeedGroup> CREATOR = new Creator<SuperFeedGroup>() {
        @Override
        public SuperFeedGroup createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public SuperFeedGroup[] newArray(int size) {
            return createArray(size);
        }

        public SuperFeedGroup parseParcel(Parcel parcel) {
            return new SuperFeedGroup(parcel);
        }

        public SuperFeedGroup[] createArray(int size) {
            return new SuperFeedGroup[size];
        }
    };
}
