/*
 * BlogDetailBase subtype with no extra fields; its parcel form is exactly the base layout, and its
 * CREATOR rebuilds it as BlogDetailText rather than as the base.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlogDetailText extends BlogDetailBase {

    /**
     * Required for reading this subtype back from a parcel, since the base class declares no
     * CREATOR.
     */
    public static final Parcelable.Creator<BlogDetailText> CREATOR = new Creator<BlogDetailText>() {
        @Override
        public BlogDetailText createFromParcel(Parcel in) {
            return new BlogDetailText(in);
        }

        @Override
        public BlogDetailText[] newArray(int size) {
            return new BlogDetailText[size];
        }
    };

    public BlogDetailText() {
    }

    /**
     * Delegates all reading to the base constructor, which consumes data, background URL and
     * nickname in that order.
     */
    protected BlogDetailText(Parcel in) {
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
