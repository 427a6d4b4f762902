/*
 * Wraps a Comment with its author, its text and pinned, edited and hidden flags, and can be sorted
 * and compared. Ordering defers to Comment.compareByCreated on the wrapped comments. Equality
 * looks only at the wrapped Comment, so two replies with different text or flags but equal content
 * count as equal. Parceling follows field order: content, author, text, then the three flags as
 * bytes.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FollowUser;

/**
 * Comparable is raw, so compareTo accepts any Object and casts it.
 */
public class BlogDetailReply implements Parcelable, Comparable {

    public Comment content;
    public FollowUser author;
    public String text;
    public boolean pinned;
    public boolean edited;
    public boolean hidden;

    public static final Creator<BlogDetailReply> CREATOR = new Creator<BlogDetailReply>() {
        @Override
        public BlogDetailReply createFromParcel(Parcel in) {
            return new BlogDetailReply(in);
        }

        @Override
        public BlogDetailReply[] newArray(int size) {
            return new BlogDetailReply[size];
        }
    };

    @Override
    public int compareTo(Object another) {
        // Passing anything that is not a BlogDetailReply throws ClassCastException from this cast.
        return compareItem((BlogDetailReply) another);
    }

    public BlogDetailReply(Comment content, FollowUser author, String text, boolean pinned, boolean edited, boolean hidden) {
        this.content = content;
        this.author = author;
        this.text = text;
        this.pinned = pinned;
        this.edited = edited;
        this.hidden = hidden;
    }

    /**
     * Five-argument form, in which hidden defaults to false.
     */
    public BlogDetailReply(Comment content, FollowUser author, String text, boolean pinned, boolean edited) {
        this(content, author, text, pinned, edited, false);
    }

    /**
     * Reads in the same order writeToParcel writes; both nested objects use their own class
     * loaders so they come back as their own classes.
     */
    protected BlogDetailReply(Parcel in) {
        content = in.readParcelable(Comment.class.getClassLoader());
        author = in.readParcelable(FollowUser.class.getClassLoader());
        text = in.readString();
        pinned = in.readByte() != 0;
        edited = in.readByte() != 0;
        hidden = in.readByte() != 0;
    }

    public int compareItem(BlogDetailReply another) {
        // A null content on this reply throws NullPointerException; which reply counts as earlier
        // or later is decided entirely by Comment.compareByCreated.
        return this.content.compareByCreated(another.content);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; once o is a reply, a null
        // content on this side throws NullPointerException.
        if (o instanceof BlogDetailReply) {
            BlogDetailReply item = (BlogDetailReply) o;
            return content.equals(item.content);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(content, flags);
        dest.writeParcelable(author, flags);
        dest.writeString(text);
        // The flags are written as bytes 1 or 0 in the order pinned, edited, hidden, which the
        // Parcel constructor reads back in the same order.
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeByte((byte) (edited ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
    }
}
