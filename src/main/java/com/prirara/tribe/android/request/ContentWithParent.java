/*
 * Pairs a list of FeedMedia objects with a parentId string, mapped by Gson under the keys content
 * and parentId. When parcelled, the list is written first as a typed list and parentId follows;
 * reading rebuilds each list element through FeedMedia.CREATOR, so this class depends on FeedMedia
 * staying Parcelable.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.FeedMedia;

import java.util.List;

public class ContentWithParent implements Parcelable {

    @SerializedName("content")
    public List<FeedMedia> content;
    @SerializedName("parentId")
    public String parentId;

    public ContentWithParent() {
    }

    protected ContentWithParent(Parcel in) {
        // Each element is rebuilt by FeedMedia.CREATOR; the list must be read before parentId
        // because writeToParcel writes it first.
        content = in.createTypedArrayList(FeedMedia.CREATOR);
        parentId = in.readString();
    }

    public static final Creator<ContentWithParent> CREATOR = new Creator<ContentWithParent>() {
        public ContentWithParent parseContentWithParent(Parcel in) {
            return new ContentWithParent(in);
        }

        public ContentWithParent[] newContentWithParentArray(int size) {
            return new ContentWithParent[size];
        }

        @Override
        public ContentWithParent createFromParcel(Parcel in) {
            return parseContentWithParent(in);
        }

        @Override
        public ContentWithParent[] newArray(int size) {
            return newContentWithParentArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's own writeToParcel without recording its class, which
        // is why the reader has to name FeedMedia.CREATOR explicitly.
        dest.writeTypedList(content);
        dest.writeString(parentId);
    }
}
