/*
 * Wraps a single signature string received as JSON and carried as a Parcelable; the parcel holds
 * only that string, which may be null.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignatureInfo implements Parcelable {
    @SerializedName("signature")
    public String signature;

    protected SignatureInfo(Parcel in) {
        this.signature = in.readString();
    }

    public SignatureInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signature);
    }

    /**
     * createFromParcel delegates to parseParcel, which calls the protected Parcel constructor, and
     * newArray delegates to createArray; every Parcelable class in this package set follows the
     * same pattern.
     */
    public static final Creator<SignatureInfo> CREATOR = new Creator<SignatureInfo>() {
        @Override
        public SignatureInfo createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public SignatureInfo[] newArray(int size) {
            return createArray(size);
        }

        public SignatureInfo parseParcel(Parcel parcel) {
            return new SignatureInfo(parcel);
        }

        public SignatureInfo[] createArray(int size) {
            return new SignatureInfo[size];
        }
    };
}
