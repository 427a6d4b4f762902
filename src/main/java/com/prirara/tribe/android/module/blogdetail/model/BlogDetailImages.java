/*
 * Extends the base layout with a list of image URLs and an int pos, read by Gson from "imageUrls"
 * and "pos". The parcel holds the base fields first, then the URL list, then pos.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogDetailImages extends BlogDetailBase {

    @SerializedName("imageUrls")
    public List<String> imageUrls;
    /**
     * pos is stored as given; nothing here checks it against the size of imageUrls.
     */
    @SerializedName("pos")
    public int pos;

    public BlogDetailImages(){}

    public static final Creator<BlogDetailImages> CREATOR = new Creator<BlogDetailImages>() {
        @Override
        public BlogDetailImages createFromParcel(Parcel in) {
            return new BlogDetailImages(in);
        }

        @Override
        public BlogDetailImages[] newArray(int size) {
            return new BlogDetailImages[size];
        }
    };

    protected BlogDetailImages(Parcel in) {
        // super must run first because the base fields sit at the front of the parcel;
        // createStringArrayList then builds a new list from the written strings.
        super(in);
        imageUrls = in.createStringArrayList();
        pos = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(imageUrls);
        dest.writeInt(pos);
    }
}
