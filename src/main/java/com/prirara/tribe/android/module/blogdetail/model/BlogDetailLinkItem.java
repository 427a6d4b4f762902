/*
 * Parcelable holder for one link title, read by Gson from the JSON key "linkTitle".
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlogDetailLinkItem implements Parcelable {

    @SerializedName("linkTitle")
    public String linkTitle;

    public BlogDetailLinkItem(){}

    /**
     * Reads the single string that writeToParcel writes; the two must change together.
     */
    protected BlogDetailLinkItem(Parcel in) {
        linkTitle = in.readString();
    }

    public static final Creator<BlogDetailLinkItem> CREATOR = new Creator<BlogDetailLinkItem>() {
        @Override
        public BlogDetailLinkItem createFromParcel(Parcel in) {
            return new BlogDetailLinkItem(in);
        }

        @Override
        public BlogDetailLinkItem[] newArray(int size) {
            return new BlogDetailLinkItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkTitle);
    }
}
