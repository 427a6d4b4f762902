/*
 * Holds the list of feed items shown in a rotating banner, filled from JSON through the
 * mBannerBlogs key and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must stay symmetric: the list is written as a typed list and read back with
 * FeedItem.CREATOR.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 轮播Feed组
 */
public class BannerFeedGroup implements Parcelable {
    @SerializedName("mBannerBlogs")
    public List<FeedItem> bannerBlogs;

    public BannerFeedGroup() {

    }

    public BannerFeedGroup(List<FeedItem> bannerBlogs) {
        this.bannerBlogs = bannerBlogs;
    }

    protected BannerFeedGroup(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so bannerBlogs can come
        // back null rather than empty.
        this.bannerBlogs = in.createTypedArrayList(FeedItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.bannerBlogs);
    }

    public static final Creator<BannerFeedGroup> CREATOR = new Creator<BannerFeedGroup>() {
        @Override
        public BannerFeedGroup createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public BannerFeedGroup[] newArray(int size) {
            return createArray(size);
        }

        public BannerFeedGroup parseParcel(Parcel parcel) {
            return new BannerFeedGroup(parcel);
        }

        public BannerFeedGroup[] createArray(int size) {
            return new BannerFeedGroup[size];
        }
    };
}
