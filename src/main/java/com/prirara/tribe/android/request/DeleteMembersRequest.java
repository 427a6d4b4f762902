/*
 * Holds one list of strings that Gson maps to and from the JSON key participantsToDelete, and that
 * can also be passed through a Parcel. The list is the only parcelled value, written by
 * writeToParcel and rebuilt by the protected constructor, with CREATOR as the entry point Android
 * uses.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteMembersRequest implements Parcelable {

    @SerializedName("participantsToDelete")
    public List<String> participantsToDelete;

    public DeleteMembersRequest() {

    }

    /**
     * createStringArrayList returns a newly built ArrayList holding the strings that
     * writeStringList wrote.
     */
    protected DeleteMembersRequest(Parcel in) {
        participantsToDelete = in.createStringArrayList();
    }

    /**
     * Required static creator; createFromParcel delegates to parseRemoveParticipantsRequest and
     * newArray to newRemoveParticipantsRequestArray.
     */
    public static final Parcelable.Creator<DeleteMembersRequest> CREATOR = new Parcelable.Creator<DeleteMembersRequest>() {
        public DeleteMembersRequest parseRemoveParticipantsRequest(Parcel in) {
            return new DeleteMembersRequest(in);
        }

        public DeleteMembersRequest[] newRemoveParticipantsRequestArray(int size) {
            return new DeleteMembersRequest[size];
        }

        @Override
        public DeleteMembersRequest createFromParcel(Parcel in) {
            return parseRemoveParticipantsRequest(in);
        }

        @Override
        public DeleteMembersRequest[] newArray(int size) {
            return newRemoveParticipantsRequestArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(participantsToDelete);
    }
}
