/*
 * BlogDetailBase subtype with no fields of its own; it parcels only the base fields, and its own
 * CREATOR restores it as BlogDetailVideo.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogDetailVideo extends BlogDetailBase {

    /**
     * This CREATOR is what lets a parcelled video come back as this subtype, because the base
     * declares none.
     */
    public static final Parcelable.Creator<BlogDetailVideo> CREATOR = new Creator<BlogDetailVideo>() {
        @Override
        public BlogDetailVideo createFromParcel(Parcel in) {
            return new BlogDetailVideo(in);
        }

        @Override
        public BlogDetailVideo[] newArray(int size) {
            return new BlogDetailVideo[size];
        }
    };

    public BlogDetailVideo() {
    }

    /**
     * All fields are read by the base constructor, in the order the base writeToParcel wrote them.
     */
    protected BlogDetailVideo(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
