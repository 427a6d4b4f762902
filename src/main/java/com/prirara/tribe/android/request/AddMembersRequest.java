/*
 * Holds one list of strings that Gson maps to and from the JSON key participantsToAdd, and that
 * Android can also carry between components in a Parcel. writeToParcel and the protected Parcel
 * constructor handle that single list, and CREATOR is the hook the platform calls to rebuild an
 * instance on the receiving side.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddMembersRequest implements Parcelable {

    @SerializedName("participantsToAdd")
    public List<String> participantsToAdd;

    public AddMembersRequest() {

    }

    /**
     * Rebuilds the list that writeToParcel wrote; createStringArrayList builds a fresh ArrayList,
     * so the receiver never shares the sender's list object.
     */
    protected AddMembersRequest(Parcel in) {
        participantsToAdd = in.createStringArrayList();
    }

    /**
     * Android finds this public static field by name when unparcelling; createFromParcel and
     * newArray only forward to the two named helpers.
     */
    public static final Parcelable.Creator<AddMembersRequest> CREATOR = new Parcelable.Creator<AddMembersRequest>() {
        public AddMembersRequest parseAddParticipantsRequest(Parcel in) {
            return new AddMembersRequest(in);
        }

        public AddMembersRequest[] newAddParticipantsRequestArray(int size) {
            return new AddMembersRequest[size];
        }

        @Override
        public AddMembersRequest createFromParcel(Parcel in) {
            return parseAddParticipantsRequest(in);
        }

        @Override
        public AddMembersRequest[] newArray(int size) {
            return newAddParticipantsRequestArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(participantsToAdd);
    }
}
