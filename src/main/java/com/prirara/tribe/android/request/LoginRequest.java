/*
 * Holds mobilePhoneNumber and password strings, which Gson maps under the same JSON keys. In a
 * Parcel they are written phone number first and then password, and the protected constructor
 * reads them in that order; CREATOR lets Android rebuild an instance from the Parcel.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginRequest implements Parcelable {

    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;
    @SerializedName("password")
    public String password;

    public LoginRequest() {

    }

    /**
     * Both values are strings, so reading them in the wrong order would not fail; it would
     * silently swap the phone number and the password.
     */
    protected LoginRequest(Parcel in) {
        mobilePhoneNumber = in.readString();
        password = in.readString();
    }

    /**
     * Required creator; createFromParcel delegates to parseLoginRequest and newArray to
     * newLoginRequestArray.
     */
    public static final Creator<LoginRequest> CREATOR = new Creator<LoginRequest>() {
        public LoginRequest parseLoginRequest(Parcel in) {
            return new LoginRequest(in);
        }

        public LoginRequest[] newLoginRequestArray(int size) {
            return new LoginRequest[size];
        }

        @Override
        public LoginRequest createFromParcel(Parcel in) {
            return parseLoginRequest(in);
        }

        @Override
        public LoginRequest[] newArray(int size) {
            return newLoginRequestArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobilePhoneNumber);
        dest.writeString(password);
    }
}
