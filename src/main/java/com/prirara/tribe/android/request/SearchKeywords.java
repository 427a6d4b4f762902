package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchKeywords implements Parcelable {
    /**
     * The JSON key is "mKeywords", not "keywords". Renaming the Java field is harmless, but
     * changing the annotation changes the mapping.
     */
    @SerializedName("mKeywords")
    public String keywords;

    /**
     * The parcel holds only this one string, which may be null.
     */
    protected SearchKeywords(Parcel in) {
        this.keywords = in.readString();
    }

    public SearchKeywords() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keywords);
    }

    public static final Creator<SearchKeywords> CREATOR = new Creator<SearchKeywords>() {
        @Override
        public SearchKeywords createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public SearchKeywords[] newArray(int size) {
            return createArray(size);
        }

        public SearchKeywords parseParcel(Parcel parcel) {
            return new SearchKeywords(parcel);
        }

        public SearchKeywords[] createArray(int size) {
            return new SearchKeywords[size];
        }
    };
}
