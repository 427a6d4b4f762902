/*
 * Holds one chat conversation as received from JSON, with Gson mapping each field by its
 * serialized name, and carries it between Android components as a Parcelable. Helpers build a
 * title from the name and participant count, decide whether an incoming Message belongs here,
 * report a member's role, find the owner among participants and order conversations by last
 * message time. Equality rests on id alone.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.util.StringUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Conversation implements Parcelable, Comparable {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("participants")
    public List<ChatMemberItem> participants;

    @SerializedName("ownerId")
    public String ownerId;

    @SerializedName("lastMessagedAt")
    public Date lastMessagedAt;

    @SerializedName("createdAt")
    public Date createdAt;

    @SerializedName("updatedAt")
    public Date updatedAt;

    @SerializedName("mutedParticipants")
    public List<String> mutedParticipants;

    @SerializedName("conversationType")
    public String conversationType;

    @SerializedName("communityId")
    public String communityId;

    @SerializedName("conversationNotice")
    public String conversationNotice;

    @SerializedName("unreadCount")
    public int unreadCount;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("lastMessage")
    public String lastMessage;

    /**
     * Formats with the default locale: name "Design" with three participants gives "Design(3)".
     * participants must not be null.
     */
    public String getDisplayTitle() {
        return String.format(Locale.getDefault(), "%s(%s)", name, participants.size());
    }

    /**
     * Returns true only when the message type fits the conversation type and the receiver id
     * equals this id. "Private" and "Public" conversations accept "GroupMessage" messages through
     * conversationReceiver, while "1v1" accepts "Private" messages through memberReceiver. Any
     * other conversationType yields false, and a null one throws NullPointerException from the
     * string switch.
     */
    public boolean isAccessibleBy(Message message) {
        boolean hasRoom = false;
        switch (conversationType) {
            case "Private":
            case "Public":
                if ("GroupMessage".equals(message.type)
                    && message.conversationReceiver != null
                    && StringUtils.isEqualNonBlank(id, message.conversationReceiver.id)) {
                    hasRoom = true;
                }
                break;
            case "1v1":
                if ("Private".equals(message.type)
                    && message.memberReceiver != null
                    && StringUtils.isEqualNonBlank(id, message.memberReceiver.id)) {
                    hasRoom = true;
                }
                break;
        }
        return hasRoom;
    }

    public boolean hasCoverImage() {
        return !StringUtils.isBlank(coverImage);
    }

    /**
     * Ownership is checked before membership, so an owner who is also a participant gets "Owner".
     * Otherwise a participant match gives "member" and anything else gives "stranger". memberId
     * must not be null.
     */
    public String getRoleOf(String memberId) {
        if (memberId.equals(ownerId)) {
            return "Owner";
        } else {
            for (ChatMemberItem item : participants) {
                if (item.member.id.equals(memberId)) {
                    return "member";
                }
            }
        }
        return "stranger";
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared, through StringUtils.isEqualNonBlank; every other field is
        // ignored.
        Conversation other;
        return (obj != null)
            && (obj instanceof Conversation)
            && StringUtils.isEqualNonBlank(this.id, (other = (Conversation) obj).id);
    }

    // Falls back to the first participant when the owner is not among them
    public FollowUser getOwner() {
        // When no participant matches, participants must hold at least one item, because get(0) on
        // an empty list throws IndexOutOfBoundsException.
        FollowUser owner = null;
        for (ChatMemberItem item : participants) {
            if (StringUtils.isEqualNonBlank(ownerId, item.member.id)) {
                owner = item.member;
                break;
            }
        }
        return owner != null ? owner : participants.get(0).member;
    }

    // Newest conversation first
    public int compareByLastMessagedAt(Conversation room) {
        // The argument is compared against the receiver, reversing the usual order. If this was
        // messaged at 10:00 and room at 9:00, the result is negative, so this sorts first. Both
        // lastMessagedAt values must be non-null.
        return room.lastMessagedAt.compareTo(lastMessagedAt);
    }

    @Override
    public int compareTo(Object object) {
        Conversation room = (Conversation) object;
        return compareByLastMessagedAt(room);
    }

    public Conversation() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving one read without its
     * matching write shifts every later field.
     */
    protected Conversation(Parcel in) {
        id = in.readString();
        name = in.readString();
        participants = in.createTypedArrayList(ChatMemberItem.CREATOR);
        ownerId = in.readString();
        // -1 marks a missing date
        long tmpLastMessagedAt = in.readLong();
        lastMessagedAt = tmpLastMessagedAt == -1 ? null : new Date(tmpLastMessagedAt);
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        mutedParticipants = in.createStringArrayList();
        conversationType = in.readString();
        communityId = in.readString();
        conversationNotice = in.readString();
        unreadCount = in.readInt();
        coverImage = in.readString();
        lastMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so this order must match the Parcel constructor field by
        // field.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(participants);
        dest.writeString(ownerId);
        dest.writeLong(lastMessagedAt != null ? lastMessagedAt.getTime() : -1L);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1L);
        dest.writeStringList(mutedParticipants);
        dest.writeString(conversationType);
        dest.writeString(communityId);
        dest.writeString(conversationNotice);
        dest.writeInt(unreadCount);
        dest.writeString(coverImage);
        dest.writeString(lastMessage);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
