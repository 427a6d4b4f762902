/*
 * Models one activity notification (follow, collect, like or comment) parsed from JSON and carried
 * as a Parcelable, and turns it into the text and icon a list shows. getDisplayText first asks
 * getActionText for a localized action phrase from the application context, then, for post-related
 * types, appends a snippet of the linked post chosen by its postType; getIconResId maps the same
 * operationType strings to drawables. Both rely on operationType being non-null, since switching
 * on a null String throws NullPointerException. Parceling writes and reads fields in one fixed
 * order, encoding missing dates as -1.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;

import java.util.Date;

/**
 * Description: 信息通知
 */
public class Notification implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("memberId")
    public String memberId;
    @SerializedName("operatorId")
    public String operatorId;
    @SerializedName("operationType")
    public String operationType;
    @SerializedName("targetId")
    public String targetId;
    @SerializedName("operator")
    public FollowUser operator;
    @SerializedName("member")
    public FollowUser member;
    @SerializedName("post")
    public FeedItem post;
    @SerializedName("comment")
    public Comment comment;
    @SerializedName("collection")
    public Activity2 collection;
    @SerializedName("read")
    public boolean read;
    @SerializedName("like")
    public PostLike like;

    public Notification() {

    }

    protected Notification(Parcel in) {
        this.id = in.readString();
        this.memberId = in.readString();
        this.operatorId = in.readString();
        this.targetId = in.readString();
        this.read = in.readByte() != 0;
        this.operationType = in.readString();

        // -1 marks a null date on both sides: a null createdAt is written as -1 and read back as
        // null, while a date of 1000 ms round-trips as new Date(1000).
        long createdAtMillis = in.readLong();
        this.createdAt = createdAtMillis == -1 ? null : new Date(createdAtMillis);

        long updatedAtMillis = in.readLong();
        this.updatedAt = updatedAtMillis == -1 ? null : new Date(updatedAtMillis);

        // Nested objects are read in the order operator, member, like, post, comment, collection,
        // matching writeToParcel; each may be null because writeParcelable records a null marker
        // that readParcelable turns back into null.
        this.operator = in.readParcelable(FollowUser.class.getClassLoader());
        this.member = in.readParcelable(FollowUser.class.getClassLoader());
        this.like = in.readParcelable(PostLike.class.getClassLoader());
        this.post = in.readParcelable(FeedItem.class.getClassLoader());
        this.comment = in.readParcelable(Comment.class.getClassLoader());
        this.collection = in.readParcelable(Activity2.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.memberId);
        dest.writeString(this.operatorId);
        dest.writeString(this.targetId);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeString(this.operationType);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeParcelable(this.operator, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeParcelable(this.like, flags);
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.collection, flags);
    }

    /**
     * 获取显示标题文本
     */
    public String getDisplayText() {
        // Starts from the action phrase, which is empty for unrecognized operation types, so an
        // unknown type yields an empty string.
        String text = getActionText();
        // Only Comment, Collect and Like get a post suffix, and only when post is set; Follow and
        // any other type return the bare action phrase.
        switch (operationType) {
            case "Comment":
            case "Collect":
            case "Like":
                if (post != null) {
                    // The suffix depends on postType, which must be non-null for this switch. For
                    // example, a Like on a post of type Comment gives the like-comment phrase plus
                    // the fullwidth colon and post.getPlainText(), while a Comment on a Wall post
                    // gives the wall phrase with nothing appended.
                    switch (post.postType) {
                        case "Blog":
                        case "Link":
                            text += "：" + post.title;
                            break;
                        case "Wall":
                            break;
                        case "Comment":
                            text += "：" + post.getPlainText();
                            break;
                        // Any other post type falls back to the title, the same as Blog and Link.
                        default:
                            text += "：" + post.title;
                            break;
                    }
                }
                break;
        }

        return text;
    }

    /**
     * 获取动作文本
     */
    private String getActionText() {
        String text = "";
        switch (operationType) {
            case "Follow":
                text = MagicTribeApplication.getContext().getString(R.string.notification_follow_text);
                break;
            case "Collect":
                text = MagicTribeApplication.getContext().getString(R.string.notification_collect_text);
                break;
            case "Like":
                // A Like on a post whose type is Comment uses a separate phrase; the
                // "Comment".equals form gives false instead of throwing when postType is null.
                if (post != null && "Comment".equals(post.postType)) {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_like_comment_text);
                } else {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_like_text);
                }
                break;
            case "Comment":
                // A comment on a Wall post uses the wall phrase instead of the generic comment
                // phrase.
                if (post != null && "Wall".equals(post.postType)) {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_wall_text);
                } else {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_comment_text);
                }
                break;
            default:
                break;
        }

        return text;
    }

    /**
     * 获取显示图标
     */
    public int getIconResId() {
        // Stays 0, which Android never uses as a resource id, when operationType matches none of
        // the four cases, so callers must check before showing it as an icon.
        int iconId = 0;
        switch (operationType) {
            case "Follow":
                iconId = R.drawable.ic_inform_fans;
                break;
            case "Collect":
                iconId = R.drawable.ic_inform_collect;
                break;
            case "Like":
                iconId = R.drawable.ic_inform_like;
                break;
            case "Comment":
                iconId = R.drawable.ic_inform_comment;
                break;
            default:
                break;
        }

        return iconId;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return createArray(size);
        }

        public Notification parseParcel(Parcel parcel) {
            return new Notification(parcel);
        }

        public Notification[] createArray(int size) {
            return new Notification[size];
        }
    };
}
