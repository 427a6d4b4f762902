/*
 * Parcelable pair of a keyword string list and a background URL, filled by Gson from "keywords"
 * and "background". The parcel order is list first, then URL, in both directions.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogDetailKeywords implements Parcelable {

    @SerializedName("keywords")
    public List<String> keywords;
    @SerializedName("background")
    public String backgroundUrl;

    public BlogDetailKeywords(){}

    protected BlogDetailKeywords(Parcel in) {
        // createStringArrayList allocates its own list, so unlike the readList-based classes no
        // list needs creating beforehand.
        keywords = in.createStringArrayList();
        backgroundUrl = in.readString();
    }

    public static final Creator<BlogDetailKeywords> CREATOR = new Creator<BlogDetailKeywords>() {
        @Override
        public BlogDetailKeywords createFromParcel(Parcel in) {
            return new BlogDetailKeywords(in);
        }

        @Override
        public BlogDetailKeywords[] newArray(int size) {
            return new BlogDetailKeywords[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList pairs with createStringArrayList on the reading side; switching either
        // one alone would break the round trip.
        dest.writeStringList(keywords);
        dest.writeString(backgroundUrl);
    }
}
