/*
 * Parcelable with no state: writing puts nothing into the parcel and reading takes nothing out, so
 * each round trip simply yields a new instance.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogDetailPlaceholder implements Parcelable {

    public BlogDetailPlaceholder(){}

    public static final Parcelable.Creator<BlogDetailPlaceholder> CREATOR = new Creator<BlogDetailPlaceholder>() {
        @Override
        public BlogDetailPlaceholder createFromParcel(Parcel in) {
            return new BlogDetailPlaceholder(in);
        }

        @Override
        public BlogDetailPlaceholder[] newArray(int size) {
            return new BlogDetailPlaceholder[size];
        }
    };

    /**
     * Reads nothing, matching the empty writeToParcel; adding a field means changing both methods.
     */
    protected BlogDetailPlaceholder(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Intentionally writes nothing, so the parcel form of this type is empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
