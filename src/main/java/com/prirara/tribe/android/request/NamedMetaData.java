package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A name paired with a metaData string, both sent as JSON strings under those keys.
 */
public class NamedMetaData implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("metaData")
    public String metaData;

    public NamedMetaData() {
    }

    /**
     * Stores both values as given, with no check for null or empty.
     */
    public NamedMetaData(String name, String metaData) {
        this.name = name;
        this.metaData = metaData;
    }

    /**
     * Reads name before metaData, matching writeToParcel. Both are strings, so swapping the order
     * would go unnoticed.
     */
    protected NamedMetaData(Parcel in) {
        name = in.readString();
        metaData = in.readString();
    }

    public static final Creator<NamedMetaData> CREATOR = new Creator<NamedMetaData>() {
        public NamedMetaData parseNamedMetaData(Parcel in) {
            return new NamedMetaData(in);
        }

        public NamedMetaData[] newNamedMetaDataArray(int size) {
            return new NamedMetaData[size];
        }

        @Override
        public NamedMetaData createFromParcel(Parcel in) {
            return parseNamedMetaData(in);
        }

        @Override
        public NamedMetaData[] newArray(int size) {
            return newNamedMetaDataArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(metaData);
    }
}
