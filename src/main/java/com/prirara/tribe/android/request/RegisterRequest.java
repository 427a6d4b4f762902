/*
 * Gathers the sign-up inputs (mobile phone number, verification code, password and nickname) under
 * fixed JSON keys and carries them as a Parcelable between components. The Parcel constructor
 * reads the four strings in the exact order writeToParcel writes them; because all are strings, a
 * change of order on one side would not fail but would silently swap values, for example putting
 * the password into verificationCode.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest implements Parcelable {
    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;
    @SerializedName("verificationCode")
    public String verificationCode;
    @SerializedName("password")
    public String password;
    @SerializedName("nickName")
    public String nickName;

    protected RegisterRequest(Parcel in) {
        this.mobilePhoneNumber = in.readString();
        this.verificationCode = in.readString();
        this.password = in.readString();
        this.nickName = in.readString();
    }

    public RegisterRequest() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobilePhoneNumber);
        dest.writeString(this.verificationCode);
        dest.writeString(this.password);
        dest.writeString(this.nickName);
    }

    public static final Creator<RegisterRequest> CREATOR = new Creator<RegisterRequest>() {
        @Override
        public RegisterRequest createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public RegisterRequest[] newArray(int size) {
            return createArray(size);
        }

        public RegisterRequest parseParcel(Parcel parcel) {
            return new RegisterRequest(parcel);
        }

        public RegisterRequest[] createArray(int size) {
            return new RegisterRequest[size];
        }
    };
}
