/*
 * Adds no fields to BlogDetailBase, so its parcel form is exactly the base layout; its own CREATOR
 * lets a parcelled instance come back as this subtype rather than as the base.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogDetailBanner extends BlogDetailBase {

    /**
     * The base class declares no CREATOR, so this one is what readParcelable needs to rebuild a
     * BlogDetailBanner.
     */
    public static final Parcelable.Creator<BlogDetailBanner> CREATOR = new Creator<BlogDetailBanner>() {
        @Override
        public BlogDetailBanner createFromParcel(Parcel in) {
            return new BlogDetailBanner(in);
        }

        @Override
        public BlogDetailBanner[] newArray(int size) {
            return new BlogDetailBanner[size];
        }
    };

    public BlogDetailBanner() {
    }

    /**
     * All reading is left to the base constructor, which consumes the data, background URL and
     * nickname in that order.
     */
    protected BlogDetailBanner(Parcel in) {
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
