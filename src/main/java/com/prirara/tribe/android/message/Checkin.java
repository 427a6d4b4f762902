/*
 * Carries the result of a check-in: reputation gained, the new reputation total, a reward message
 * and a level, read from JSON and passed as a Parcelable. The Parcel constructor and writeToParcel
 * share a fixed field order that ExtendedReputation builds on, since it calls both and then
 * appends its own field.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 签到
 */
public class Checkin implements Parcelable {
    @SerializedName("reputationEarned")
    public int reputationEarned;
    @SerializedName("newReputation")
    public int newReputation;
    @SerializedName("rewardMessage")
    public String rewardMessage;
    @SerializedName("level")
    public int level;

    public Checkin() {

    }

    /**
     * Reads exactly four values in writing order; a subclass reads its own data right after this
     * returns, so adding or reordering fields here shifts what the subclass reads.
     */
    protected Checkin(Parcel in) {
        this.reputationEarned = in.readInt();
        this.newReputation = in.readInt();
        this.rewardMessage = in.readString();
        this.level = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reputationEarned);
        dest.writeInt(this.newReputation);
        dest.writeString(this.rewardMessage);
        dest.writeInt(this.level);
    }

    public static final Creator<Checkin> CREATOR = new Creator<Checkin>() {
        @Override
        public Checkin createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Checkin[] newArray(int size) {
            return createArray(size);
        }

        public Checkin parseParcel(Parcel parcel) {
            return new Checkin(parcel);
        }

        public Checkin[] createArray(int size) {
            return new Checkin[size];
        }
    };
}
