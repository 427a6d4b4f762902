/*
 * Photo entry holding a URL and a selection status, read from JSON through Gson field names and
 * passed between Android components as a Parcelable.
 */
package com.prirara.tribe.android.module.editprofile.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoItem implements Parcelable {

    /**
     * The second argument is stored as status; PhotoAdapter recognises "select" and "unselect".
     */
    public PhotoItem(String url, String select) {
        this.url = url;
        this.status = select;
    }

    /**
     * Leaves both fields null; Gson uses a no-argument constructor when one exists.
     */
    public PhotoItem() {
    }

    @SerializedName("url")
    public String url;

    @SerializedName("status")
    public String status;

    /**
     * Reads in the order writeToParcel writes, url then status; changing only one side would swap
     * the two values.
     */
    protected PhotoItem(Parcel in) {
        url = in.readString();
        status = in.readString();
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(status);
    }

}
