/*
 * Describes one post: a type, a list of FeedMedia items, a title, a link and its title, a keywords
 * list, a topicId and a background image URL, all mapped by Gson under keys equal to the field
 * names. The full constructor normalizes only the background URL; the Parcel path writes all eight
 * values in declaration order and reads them back in that order, using FeedMedia.CREATOR for the
 * media list.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.FeedMedia;

import java.util.List;

public class PostData implements Parcelable {

    @SerializedName("postType")
    public String postType;
    @SerializedName("content")
    public List<FeedMedia> content;
    @SerializedName("title")
    public String title;
    @SerializedName("link")
    public String link;
    @SerializedName("linkTitle")
    public String linkTitle;
    @SerializedName("keywords")
    public List<String> keywords;
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;

    public PostData() {

    }

    /**
     * Stores both lists by reference, so later changes the caller makes to them show up here.
     */
    public PostData(String postType, List<FeedMedia> content, String title, String link, String linkTitle, List<String> keywords, String topicId, String backgroundImageUrl) {
        this.postType = postType;
        this.content = content;
        this.title = title;
        this.link = link;
        this.linkTitle = linkTitle;
        this.keywords = keywords;
        this.topicId = topicId;
        // TextUtils.isEmpty treats null and "" alike, so a null argument is stored as "" and "x"
        // stays "x". Instances made through the no-arg or Parcel constructor skip this step and
        // can still hold null.
        this.backgroundImageUrl = TextUtils.isEmpty(backgroundImageUrl) ? "" : backgroundImageUrl;
    }

    /**
     * Reads eight values in the same order as writeToParcel: string, typed list, three strings,
     * string list, two strings. The typed list needs FeedMedia.CREATOR to rebuild each element.
     */
    protected PostData(Parcel in) {
        postType = in.readString();
        content = in.createTypedArrayList(FeedMedia.CREATOR);
        title = in.readString();
        link = in.readString();
        linkTitle = in.readString();
        keywords = in.createStringArrayList();
        topicId = in.readString();
        backgroundImageUrl = in.readString();
    }

    /**
     * Android rebuilds instances through this field; createFromParcel calls parsePostData and
     * newArray calls newPostDataArray.
     */
    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        public PostData parsePostData(Parcel in) {
            return new PostData(in);
        }

        public PostData[] newPostDataArray(int size) {
            return new PostData[size];
        }

        @Override
        public PostData createFromParcel(Parcel in) {
            return parsePostData(in);
        }

        @Override
        public PostData[] newArray(int size) {
            return newPostDataArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postType);
        // writeTypedList delegates to each FeedMedia's own writeToParcel and records no class
        // names, which is why the constructor reads it back with FeedMedia.CREATOR.
        dest.writeTypedList(content);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(linkTitle);
        dest.writeStringList(keywords);
        dest.writeString(topicId);
        dest.writeString(backgroundImageUrl);
    }
}
