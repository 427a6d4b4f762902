/*
 * Holds an unsent blog post: its sections, keywords, background image URL, topic id and a
 * create-first-edit flag. It can be carried as Gson JSON under the serialized names or through an
 * Android Parcel. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.prirara.tribe.android.module.writeblog.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.FeedMedia;

import java.util.List;

public class BlogDraft implements Parcelable {
    @SerializedName(value = "mBlogData")
    public List<FeedMedia> blogSections;
    @SerializedName(value = "mKeywords")
    public List<String> keywords;
    @SerializedName(value = "mBackgroundImageUrl")
    public String backgroundImageUrl;
    @SerializedName(value = "mTopicId")
    public String topicId;
    @SerializedName(value = "mIsCreateFirstEdit")
    public boolean isCreateFirstEdit = true;

    public BlogDraft() {}

    protected BlogDraft(Parcel in) {
        blogSections = in.createTypedArrayList(FeedMedia.CREATOR);
        keywords = in.createStringArrayList();
        backgroundImageUrl = in.readString();
        topicId = in.readString();
        isCreateFirstEdit = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list goes through the Parcel as a null marker and comes back as null from
        // createTypedArrayList and createStringArrayList.
        dest.writeTypedList(blogSections);
        dest.writeStringList(keywords);
        dest.writeString(backgroundImageUrl);
        dest.writeString(topicId);
        // The boolean is written as one byte, 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(isCreateFirstEdit ? (byte) 1 : (byte) 0);
    }

    public static final Creator<BlogDraft> CREATOR = new Creator<BlogDraft>() {
        @Override
        public BlogDraft createFromParcel(Parcel in) {
            return new BlogDraft(in);
        }

        @Override
        public BlogDraft[] newArray(int size) {
            return new BlogDraft[size];
        }
    };
}
