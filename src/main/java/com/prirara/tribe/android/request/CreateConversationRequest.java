/*
 * Gathers the data for one conversation: a participants list plus name, notice, owner, type and
 * cover image strings, each mapped by Gson under a key equal to its field name. The Parcel layout
 * differs from declaration order: the five strings come first and the participants list comes
 * last. writeToParcel and the Parcel constructor must agree on that layout exactly.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateConversationRequest implements Parcelable {

    @SerializedName("participants")
    public List<String> participants;
    @SerializedName("name")
    public String name;
    @SerializedName("conversationNotice")
    public String conversationNotice;
    @SerializedName("ownerId")
    public String ownerId;
    @SerializedName("conversationType")
    public String conversationType;
    @SerializedName("coverImage")
    public String coverImage;

    public CreateConversationRequest() {
    }

    /**
     * Read order is name, conversationNotice, ownerId, conversationType, coverImage, then
     * participants, which mirrors writeToParcel rather than the field declarations; a new field
     * must go into the same slot in both methods.
     */
    protected CreateConversationRequest(Parcel in) {
        name = in.readString();
        conversationNotice = in.readString();
        ownerId = in.readString();
        conversationType = in.readString();
        coverImage = in.readString();
        participants = in.createStringArrayList();
    }

    /**
     * The platform rebuilds instances through this field; createFromParcel calls
     * parseConversationInfo and newArray calls newConversationInfoArray.
     */
    public static final Parcelable.Creator<CreateConversationRequest> CREATOR = new Parcelable.Creator<CreateConversationRequest>() {
        public CreateConversationRequest parseConversationInfo(Parcel in) {
            return new CreateConversationRequest(in);
        }

        public CreateConversationRequest[] newConversationInfoArray(int size) {
            return new CreateConversationRequest[size];
        }

        @Override
        public CreateConversationRequest createFromParcel(Parcel in) {
            return parseConversationInfo(in);
        }

        @Override
        public CreateConversationRequest[] newArray(int size) {
            return newConversationInfoArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(conversationNotice);
        dest.writeString(ownerId);
        dest.writeString(conversationType);
        dest.writeString(coverImage);
        // The list goes last to match the constructor; moving it in only one of the two methods
        // would shift every following read onto the wrong value.
        dest.writeStringList(participants);
    }
}
