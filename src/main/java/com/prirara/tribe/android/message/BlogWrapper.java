/*
 * Carries one FeedItem under the JSON key "mNormalBlog" for Gson, and lets it travel between
 * Android components as a Parcelable. The parcel constructor and writeToParcel both handle the
 * single field as a nested Parcelable, so they must change together if a field is added.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlogWrapper implements Parcelable {

    @SerializedName("mNormalBlog")
    public FeedItem normalBlog;

    public BlogWrapper() {
    }

    public BlogWrapper(FeedItem normalBlog) {
        this.normalBlog = normalBlog;
    }

    protected BlogWrapper(
            Parcel in) {
        // FeedItem's class loader is passed so the nested Parcelable type can be resolved on read.
        this.normalBlog = in.readParcelable(FeedItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        dest.writeParcelable(this.normalBlog, flags);
    }

    public static final Parcelable.Creator<BlogWrapper> CREATOR = new Parcelable.Creator<BlogWrapper>
            () {
        public BlogWrapper createFromParcel(
                Parcel source) {
            return new BlogWrapper(source);
        }

        public BlogWrapper[] newArray(
                int size) {
            return new BlogWrapper[size];
        }
    };
}
