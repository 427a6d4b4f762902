/*
 * Ties a chat conversation id to one member's profile and a muted flag, read from JSON and passed
 * between components as a Parcelable. create builds an item when only the id and the user are
 * known, leaving muted at false. The Parcel constructor reads fields in the same order
 * writeToParcel writes them: id, then muted byte, then member.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatMemberItem implements Parcelable {
    @SerializedName("conversationId")
    public String conversationId;
    @SerializedName("member")
    public FollowUser member;
    @SerializedName("muted")
    public boolean muted;

    protected ChatMemberItem(Parcel in) {
        this.conversationId = in.readString();
        // Byte 1 decodes to true and byte 0 to false; this read must stay second because
        // writeToParcel writes the flag second, between the id and the member.
        this.muted = in.readByte() != 0;
        this.member = in.readParcelable(FollowUser.class.getClassLoader());
    }

    public static ChatMemberItem create(String conversationId, FollowUser followUser) {
        ChatMemberItem item = new ChatMemberItem();
        item.conversationId = conversationId;
        item.member = followUser;

        return item;
    }

    public ChatMemberItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.member, flags);
    }

    public static final Creator<ChatMemberItem> CREATOR = new Creator<ChatMemberItem>() {
        @Override
        public ChatMemberItem createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public ChatMemberItem[] newArray(int size) {
            return createArray(size);
        }

        public ChatMemberItem parseParcel(Parcel parcel) {
            return new ChatMemberItem(parcel);
        }

        public ChatMemberItem[] createArray(int size) {
            return new ChatMemberItem[size];
        }
    };
}
