/*
 * Another BlogDetailBase subtype with no fields of its own; it parcels only the base data,
 * background URL and nickname, and its CREATOR rebuilds it as BlogDetailFooter.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogDetailFooter extends BlogDetailBase {

    /**
     * Without this CREATOR a parcelled footer could not be rebuilt, since the base declares none.
     */
    public static final Parcelable.Creator<BlogDetailFooter> CREATOR = new Creator<BlogDetailFooter>() {
        @Override
        public BlogDetailFooter createFromParcel(Parcel in) {
            return new BlogDetailFooter(in);
        }

        @Override
        public BlogDetailFooter[] newArray(int size) {
            return new BlogDetailFooter[size];
        }
    };

    public BlogDetailFooter() {
    }

    /**
     * Delegates to the base constructor, which reads the same three fields that the base
     * writeToParcel wrote.
     */
    protected BlogDetailFooter(Parcel in) {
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
