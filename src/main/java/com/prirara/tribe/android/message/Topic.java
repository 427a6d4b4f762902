/*
 * Describes a community topic: name, icon URL, description, minimum level, lock state and
 * timestamps, read from JSON and carried as a Parcelable. Parceling writes the fields in a fixed
 * order and encodes each missing date as -1, which the Parcel constructor turns back into null.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Topic implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("communityId")
    public String communityId;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("topicIconUrl")
    public String topicIconUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("minLevel")
    public int minLevel;
    @SerializedName("locked")
    public boolean locked;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("updatedAt")
    public Date updatedAt;

    /**
     * Has no JSON key annotation and is neither written nor read by the parcel methods, so a Topic
     * rebuilt from a Parcel always has subscribed set to false.
     */
    public boolean subscribed;

    public Topic() {

    }

    protected Topic(Parcel in) {
        this.id = in.readString();
        this.communityId = in.readString();
        this.topicName = in.readString();
        this.topicIconUrl = in.readString();
        this.description = in.readString();
        this.minLevel = in.readInt();
        // The lock flag travels as one byte, 1 for true and 0 for false, in the slot right after
        // minLevel.
        this.locked = in.readByte() != 0;
        // Dates are rebuilt from epoch milliseconds: a createdAt of new Date(5000) is written as
        // 5000 and read back as new Date(5000), while null is written as -1 and read back as null.
        long createdAtMillis = in.readLong();
        this.createdAt = createdAtMillis == -1 ? null : new Date(createdAtMillis);
        long updatedAtMillis = in.readLong();
        this.updatedAt = updatedAtMillis == -1 ? null : new Date(updatedAtMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.communityId);
        dest.writeString(this.topicName);
        dest.writeString(this.topicIconUrl);
        dest.writeString(this.description);
        dest.writeInt(this.minLevel);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return createArray(size);
        }

        public Topic parseParcel(Parcel parcel) {
            return new Topic(parcel);
        }

        public Topic[] createArray(int size) {
            return new Topic[size];
        }
    };
}
