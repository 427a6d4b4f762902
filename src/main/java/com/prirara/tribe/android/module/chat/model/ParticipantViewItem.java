/*
 * Wraps a member with a view type string. Gson loads it from JSON under the @SerializedName keys,
 * and it is parcelled so it can travel in bundles and intents.
 */
package com.prirara.tribe.android.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.ChatMemberItem;

public class ParticipantViewItem implements Parcelable {

    @SerializedName("viewType")
    public String viewType;

    @SerializedName("participant")
    public ChatMemberItem participant;

    public ParticipantViewItem() {
    }

    /**
     * Field order here mirrors writeToParcel: the view type comes first, then the participant,
     * read with ChatMemberItem's class loader.
     */
    protected ParticipantViewItem(Parcel in) {
        viewType = in.readString();
        participant = in.readParcelable(ChatMemberItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewType);
        dest.writeParcelable(participant, flags);
    }

    /**
     * Android calls CREATOR to rebuild a single instance, or to size an array, when reading this
     * type from a parcel.
     */
    public static final Creator<ParticipantViewItem> CREATOR = new Creator() {
        @Override
        public ParticipantViewItem createFromParcel(Parcel in) {
            return new ParticipantViewItem(in);
        }

        @Override
        public ParticipantViewItem[] newArray(int size) {
            return new ParticipantViewItem[size];
        }
    };

}
