/*
 * Wraps one link string for Gson, under the key link, and for Parcel transfer, with a convenience
 * constructor that sets the link directly.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkInfo implements Parcelable {

    @SerializedName("link")
    public String link;

    public LinkInfo() {

    }

    /**
     * Stores the given string as is, including null, without any check.
     */
    public LinkInfo(String link) {
        this.link = link;
    }

    /**
     * Reads the single string written by writeToParcel.
     */
    protected LinkInfo(Parcel in) {
        link = in.readString();
    }

    /**
     * Android uses this static field to unparcel; the overrides forward to parseLinkInfo and
     * newLinkInfoArray.
     */
    public static final Creator<LinkInfo> CREATOR = new Creator<LinkInfo>() {
        public LinkInfo parseLinkInfo(Parcel in) {
            return new LinkInfo(in);
        }

        public LinkInfo[] newLinkInfoArray(int size) {
            return new LinkInfo[size];
        }

        @Override
        public LinkInfo createFromParcel(Parcel in) {
            return parseLinkInfo(in);
        }

        @Override
        public LinkInfo[] newArray(int size) {
            return newLinkInfoArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
    }
}
