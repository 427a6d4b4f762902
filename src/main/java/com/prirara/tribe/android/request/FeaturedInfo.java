/*
 * Carries a featuredType string and a featuredDuration int, mapped by Gson under the same key
 * names and parcelled as a string followed by an int. The Parcel constructor must read in that
 * same order, because reading the int first would consume the string's bytes.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeaturedInfo implements Parcelable {
    @SerializedName("featuredType")
    public String featuredType;
    /**
     * As a primitive this is never null; on a new instance it holds 0 until it is assigned.
     */
    @SerializedName("featuredDuration")
    public int featuredDuration;

    public FeaturedInfo() {

    }

    /**
     * Mirrors writeToParcel: the string first, then the int.
     */
    protected FeaturedInfo(Parcel in) {
        featuredType = in.readString();
        featuredDuration = in.readInt();
    }

    /**
     * Android rebuilds instances through this field; the overrides forward to parseFeaturedInfo
     * and newFeaturedInfoArray.
     */
    public static final Parcelable.Creator<FeaturedInfo> CREATOR = new Parcelable.Creator<FeaturedInfo>() {
        public FeaturedInfo parseFeaturedInfo(Parcel in) {
            return new FeaturedInfo(in);
        }

        public FeaturedInfo[] newFeaturedInfoArray(int size) {
            return new FeaturedInfo[size];
        }

        @Override
        public FeaturedInfo createFromParcel(Parcel in) {
            return parseFeaturedInfo(in);
        }

        @Override
        public FeaturedInfo[] newArray(int size) {
            return newFeaturedInfoArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featuredType);
        dest.writeInt(featuredDuration);
    }
}
