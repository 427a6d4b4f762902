/*
 * Parcelable carrier for a single string, filled by Gson from the JSON key "background" or rebuilt
 * from a Parcel through CREATOR.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlogDetailBackground implements Parcelable {

    @SerializedName("background")
    public String backgroundUrl;

    public BlogDetailBackground(){}

    /**
     * Reads back the one string that writeToParcel writes; the two methods must change together,
     * or every later read of a shared parcel shifts.
     */
    protected BlogDetailBackground(Parcel in) {
        backgroundUrl = in.readString();
    }

    public static final Creator<BlogDetailBackground> CREATOR = new Creator<BlogDetailBackground>() {
        @Override
        public BlogDetailBackground createFromParcel(Parcel in) {
            return new BlogDetailBackground(in);
        }

        @Override
        public BlogDetailBackground[] newArray(int size) {
            return new BlogDetailBackground[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundUrl);
    }
}
