/*
 * Holds one search keyword. Gson maps it to the JSON key "mKeywords", and in a Parcel it travels
 * as a single string.
 */
package com.prirara.tribe.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchModel implements Parcelable {
    @SerializedName("mKeywords")
    public String keyword;

    /**
     * Reads the one string that writeToParcel writes, and a null keyword comes back as null.
     */
    protected SearchModel(Parcel in) {
        this.keyword = in.readString();
    }

    public SearchModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
    }

    public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel source) {
            // Delegates to parseParcel, which only calls the Parcel constructor. createArray
            // likewise only allocates the array.
            return parseParcel(source);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return createArray(size);
        }

        public SearchModel parseParcel(Parcel parcel) {
            return new SearchModel(parcel);
        }

        public SearchModel[] createArray(int size) {
            return new SearchModel[size];
        }
    };
}
