/*
 * Shared parcel layout for the subtypes that extend it: a FeedMedia under the JSON key "blogData",
 * a background URL and a nickname. Gson fills the fields by their serialized names. Subclasses
 * call super first in both parcel directions, then append their own fields after this prefix.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.FeedMedia;

public class BlogDetailBase implements Parcelable {

    @SerializedName("blogData")
    public FeedMedia data;
    @SerializedName("background")
    public String backgroundUrl;
    @SerializedName("nickname")
    public String nickname;

    public BlogDetailBase() {
    }

    /**
     * Read order must match writeToParcel exactly (data, backgroundUrl, nickname); subclasses rely
     * on this prefix coming first.
     */
    protected BlogDetailBase(Parcel in) {
        data = in.readParcelable(FeedMedia.class.getClassLoader());
        backgroundUrl = in.readString();
        nickname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through so that nested FeedMedia writing sees the same options as
        // the outer call.
        dest.writeParcelable(data, flags);
        dest.writeString(backgroundUrl);
        dest.writeString(nickname);
    }
}
