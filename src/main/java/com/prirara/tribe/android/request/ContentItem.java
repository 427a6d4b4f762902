/*
 * Bundles three strings, content, contentType and randomString, which Gson maps under the same
 * JSON key names and which travel through a Parcel. writeToParcel writes them in declaration
 * order, and the Parcel constructor must read them back in that same order, because a Parcel
 * stores bare values with no field names.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentItem implements Parcelable {

    @SerializedName("content")
    public String content;
    @SerializedName("contentType")
    public String contentType;
    @SerializedName("randomString")
    public String randomString;

    public ContentItem() {
    }

    /**
     * Reads content, contentType and randomString in exactly the write order; swapping two reads
     * would silently put one string into the other field with no error.
     */
    protected ContentItem(Parcel in) {
        content = in.readString();
        contentType = in.readString();
        randomString = in.readString();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to parseContentItem and newArray to
     * newContentItemArray, which returns an array of nulls.
     */
    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        public ContentItem parseContentItem(Parcel in) {
            return new ContentItem(in);
        }

        public ContentItem[] newContentItemArray(int size) {
            return new ContentItem[size];
        }

        @Override
        public ContentItem createFromParcel(Parcel in) {
            return parseContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return newContentItemArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(contentType);
        dest.writeString(randomString);
    }
}
