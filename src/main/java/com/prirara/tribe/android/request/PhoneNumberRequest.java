/*
 * Wraps a single mobilePhoneNumber string, mapped by Gson under the same key and written to and
 * read from a Parcel as one string. With only one field, the write and read order cannot go out of
 * step until another field is added.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberRequest implements Parcelable {
    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;

    public PhoneNumberRequest() {

    }

    /**
     * Reads the lone string written by writeToParcel.
     */
    protected PhoneNumberRequest(Parcel in) {
        mobilePhoneNumber = in.readString();
    }

    /**
     * Static creator Android calls by name; createFromParcel forwards to parsePhoneNumberRequest
     * and newArray to newPhoneNumberRequestArray.
     */
    public static final Parcelable.Creator<PhoneNumberRequest> CREATOR = new Parcelable.Creator<PhoneNumberRequest>() {
        public PhoneNumberRequest parsePhoneNumberRequest(Parcel in) {
            return new PhoneNumberRequest(in);
        }

        public PhoneNumberRequest[] newPhoneNumberRequestArray(int size) {
            return new PhoneNumberRequest[size];
        }

        @Override
        public PhoneNumberRequest createFromParcel(Parcel in) {
            return parsePhoneNumberRequest(in);
        }

        @Override
        public PhoneNumberRequest[] newArray(int size) {
            return newPhoneNumberRequestArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobilePhoneNumber);
    }
}
