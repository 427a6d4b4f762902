/*
 * Pairs a Comment with an int order and a featured flag, and moves them through a Parcel in that
 * order. The fields carry no serialized names, so any JSON mapping uses the field names as they
 * stand.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.tribe.android.message.Comment;

public class BlogDetailMedia implements Parcelable {

    public Comment media;
    /**
     * order is carried as given; nothing here keeps it unique or in range.
     */
    public int order;
    public boolean featured;

    public BlogDetailMedia(){}

    public static final Creator<BlogDetailMedia> CREATOR = new Creator<BlogDetailMedia>() {
        @Override
        public BlogDetailMedia createFromParcel(Parcel in) {
            return new BlogDetailMedia(in);
        }

        @Override
        public BlogDetailMedia[] newArray(int size) {
            return new BlogDetailMedia[size];
        }
    };

    protected BlogDetailMedia(Parcel in) {
        // The Comment class loader is needed to rebuild the nested Parcelable as its own class.
        media = in.readParcelable(Comment.class.getClassLoader());
        order = in.readInt();
        // featured travels as a single byte, and any non-zero value reads as true.
        featured = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(media, flags);
        dest.writeInt(order);
        dest.writeByte((byte) (featured ? 1 : 0));
    }
}
