/*
 * Models one chat message, filled by Gson from server JSON and passed between Android components
 * as a Parcelable. Two keys identify it: the server id and a uuid made on the device, and equals
 * treats messages as the same when either key matches. compareTo sorts newest updatedAt first,
 * copyFrom merges another instance's fields into this one, and the image helpers read the nested
 * MessageContent.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.image.ChatItem;

import java.util.Date;
import java.util.UUID;

public class Message implements Parcelable, ChatItem, Comparable {

    @SerializedName("id")
    public String id;
    /**
     * The no-arg constructor assigns a random UUID, and any value from JSON or a parcel replaces
     * it; equals falls back to this key when the ids do not match.
     */
    @SerializedName("randomString")
    public String uuid;
    @SerializedName("memberSender")
    public FollowUser memberSender;
    @SerializedName("conversationReceiver")
    public Conversation conversationReceiver;
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public MessageContent content;
    @SerializedName("updatedAt")
    public Date updatedAt;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("showTime")
    public boolean showTime;
    @SerializedName("memberReceiver")
    public FollowUser memberReceiver;
    @SerializedName("sendStatus")
    public int sendStatus;
    @SerializedName("hasBackground")
    public boolean hasBackground;


    public Message() {
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public int compareTo(
            Object another) {
        return compareUpdateTime((Message) another);
    }

    public int compareUpdateTime(
            Message another) {
        // The arguments are reversed so that an ascending sort puts the most recent updatedAt
        // first; both messages need a non-null updatedAt.
        return another.updatedAt.compareTo(updatedAt);
    }

    public boolean isSentByMe() {
        return memberSender != null && TextUtils.equals(UserManager.getCurrentUser().id, memberSender.id);
    }

    public boolean isReceiver(
            String myId) {
        // && binds tighter than ||, so this is true when either the conversation receiver or the
        // member receiver has the given id.
        return conversationReceiver != null && TextUtils.equals(conversationReceiver.id, myId)
                || memberReceiver != null && TextUtils.equals(memberReceiver.id, myId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Message) {
            Message anotherMessage = (Message) o;
            return StringUtils.isEqualNonBlank(id, anotherMessage.id)
                    || StringUtils.isEqualNonBlank(uuid, anotherMessage.uuid);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uuid);
        dest.writeParcelable(this.memberSender, flags);
        dest.writeParcelable(this.conversationReceiver, flags);
        dest.writeParcelable(this.memberReceiver, flags);
        // Null dates are written as -1 and turned back into null by the parcel constructor; fields
        // must be written in exactly the order that constructor reads them.
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeInt(this.sendStatus);
        dest.writeParcelable(this.content, flags);
        dest.writeByte(showTime ? (byte) 1 : (byte) 0);
        dest.writeString(type);
        dest.writeByte(hasBackground ? (byte) 1 : (byte) 0);
    }

    protected Message(
            Parcel in) {
        uuid = UUID.randomUUID().toString();
        this.id = in.readString();
        this.uuid = in.readString();
        this.memberSender = in.readParcelable(FollowUser.class.getClassLoader());
        this.conversationReceiver = in.readParcelable(Conversation.class.getClassLoader());
        this.memberReceiver = in.readParcelable(FollowUser.class.getClassLoader());
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.sendStatus = in.readInt();
        this.content = in.readParcelable(MessageContent.class.getClassLoader());
        this.showTime = in.readByte() != 0;
        type = in.readString();
        hasBackground = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>
            () {
        public Message createFromParcel(
                Parcel source) {
            return new Message(source);
        }

        public Message[] newArray(
                int size) {
            return new Message[size];
        }
    };

    @Override
    public String getFilePath() {
        // Returns a local path only for "Image" content, otherwise null; content must be non-null.
        return "Image".equals(content.type) ? content.imagePath : null;
    }

    @Override
    public String getUrl() {
        return "Image".equals(content.type) ? content.data : null;
    }

    @Override
    public String getSenderNickName() {
        return memberSender.nickName;
    }

    public void copyFrom(
            Message cloneMessage) {
        // Overwrites the server-side fields in place but keeps this instance's uuid, showTime,
        // sendStatus and hasBackground, and updates content through MessageContent.copyFrom
        // instead of replacing it, so content must already be non-null.
        id = cloneMessage.id;
        memberSender = cloneMessage.memberSender;
        conversationReceiver = cloneMessage.conversationReceiver;
        memberReceiver = cloneMessage.memberReceiver;
        updatedAt = cloneMessage.updatedAt;
        createdAt = cloneMessage.createdAt;
        content.copyFrom(cloneMessage.content);
        type = cloneMessage.type;
    }

    public boolean isNonGifImage() {
        // An image counts as non-GIF if either its remote data or its local imagePath is non-empty
        // and lacks a ".gif" suffix; e.g. data "a.gif" with imagePath "b.jpg" gives true, while
        // both ending in ".gif" gives false.
        return "Image".equals(content.type)
                && (!TextUtils.isEmpty(content.data) && !content.data.endsWith(".gif")
                || !TextUtils.isEmpty(content.imagePath) && !content.imagePath.endsWith(".gif"));
    }

    public boolean hasSender() {
        return memberSender != null;
    }

    public boolean isOverFiveMinutesApart(
            Message lastMessage) {
        long duration = Math.abs(updatedAt.getTime() - lastMessage.updatedAt.getTime());
        // Integer division truncates to whole minutes, so a gap of 5 minutes 59 seconds gives 5
        // and returns false while 6 minutes returns true; abs makes the order of the two messages
        // irrelevant.
        duration = duration / 1000 / 60;
        return duration > 5;
    }
}
