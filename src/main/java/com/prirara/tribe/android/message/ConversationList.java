/*
 * Wraps the conversations list of a JSON reply so Gson can parse it and Android components can
 * pass it as a Parcelable.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationList implements Parcelable {
    @SerializedName("conversations")
    public List<Conversation> conversations;

    public ConversationList() {
    }

    protected ConversationList(Parcel in) {
        // Each element is rebuilt through Conversation.CREATOR, matching writeTypedList. A null
        // list written out comes back as null.
        conversations = in.createTypedArrayList(Conversation.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(conversations);
    }

    public static final Creator<ConversationList> CREATOR = new Creator<ConversationList>() {
        @Override
        public ConversationList createFromParcel(Parcel in) {
            return new ConversationList(in);
        }

        @Override
        public ConversationList[] newArray(int size) {
            return new ConversationList[size];
        }
    };
}
