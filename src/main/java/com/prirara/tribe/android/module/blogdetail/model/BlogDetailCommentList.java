/*
 * Parcelable page of comments with a background URL and a count, filled by Gson from "comments",
 * "background" and "count". count is a separate int and is not computed from the list, so the two
 * can differ. The parcel order is list, URL, count in both directions.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.Comment;

import java.util.ArrayList;
import java.util.List;

public class BlogDetailCommentList implements Parcelable {

    @SerializedName("comments")
    public List<Comment> comments;
    @SerializedName("background")
    public String backgroundUrl;
    @SerializedName("count")
    public int count;

    public BlogDetailCommentList(){}

    protected BlogDetailCommentList(Parcel in) {
        // readList appends into a list it is given, so a fresh ArrayList is created first; after
        // unparceling, comments is therefore never null.
        comments = new ArrayList<>();
        // The Comment class loader lets the list's entries be rebuilt as their own classes.
        in.readList(comments, Comment.class.getClassLoader());
        backgroundUrl = in.readString();
        count = in.readInt();
    }

    public static final Creator<BlogDetailCommentList> CREATOR = new Creator<BlogDetailCommentList>() {
        @Override
        public BlogDetailCommentList createFromParcel(Parcel in) {
            return new BlogDetailCommentList(in);
        }

        @Override
        public BlogDetailCommentList[] newArray(int size) {
            return new BlogDetailCommentList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(comments);
        dest.writeString(backgroundUrl);
        dest.writeInt(count);
    }

    /**
     * Equality ignores every field: any two BlogDetailCommentList instances compare equal whatever
     * their comments, URL or count. null and other types compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof BlogDetailCommentList;
    }
}
