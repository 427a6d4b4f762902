/*
 * Holds three strings, password, verificationCode and mobilePhoneNumber, which Gson maps under the
 * same JSON keys. The Parcel layout follows declaration order, and writeToParcel and the protected
 * constructor must keep that order in step, because three adjacent strings can be swapped with no
 * error raised. CREATOR connects the constructor to Android's unparcelling.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest implements Parcelable {
    @SerializedName("password")
    public String password;
    @SerializedName("verificationCode")
    public String verificationCode;
    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;

    public PasswordResetRequest() {

    }

    /**
     * Reads password, then verificationCode, then mobilePhoneNumber, in the same order that
     * writeToParcel writes them.
     */
    protected PasswordResetRequest(Parcel in) {
        password = in.readString();
        verificationCode = in.readString();
        mobilePhoneNumber = in.readString();
    }

    /**
     * Required creator; createFromParcel calls parsePasswordResetRequest and newArray calls
     * newPasswordResetRequestArray, which returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<PasswordResetRequest> CREATOR = new Parcelable.Creator<PasswordResetRequest>() {
        public PasswordResetRequest parsePasswordResetRequest(Parcel in) {
            return new PasswordResetRequest(in);
        }

        public PasswordResetRequest[] newPasswordResetRequestArray(int size) {
            return new PasswordResetRequest[size];
        }

        @Override
        public PasswordResetRequest createFromParcel(Parcel in) {
            return parsePasswordResetRequest(in);
        }

        @Override
        public PasswordResetRequest[] newArray(int size) {
            return newPasswordResetRequestArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(password);
        dest.writeString(verificationCode);
        dest.writeString(mobilePhoneNumber);
    }
}
