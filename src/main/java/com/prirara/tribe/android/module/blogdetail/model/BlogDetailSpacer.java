/*
 * Stateless Parcelable whose parcel form is empty; CREATOR just builds a new instance, so there is
 * nothing to restore on a round trip.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogDetailSpacer implements Parcelable {

    public BlogDetailSpacer(){}

    public static final Parcelable.Creator<BlogDetailSpacer> CREATOR = new Creator<BlogDetailSpacer>() {
        @Override
        public BlogDetailSpacer createFromParcel(Parcel in) {
            return new BlogDetailSpacer(in);
        }

        @Override
        public BlogDetailSpacer[] newArray(int size) {
            return new BlogDetailSpacer[size];
        }
    };

    /**
     * Consumes no data, in step with the empty writeToParcel below.
     */
    protected BlogDetailSpacer(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
