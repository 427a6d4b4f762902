/*
 * Holds a token and its companion key returned by an auth call, parsed from JSON and carried as a
 * Parcelable. The two strings are read in the order they are written, token then key, and swapping
 * either side would exchange their values on unparceling; either may be null.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthToken implements Parcelable {
    @SerializedName("token")
    public String token;
    @SerializedName("key")
    public String key;

    protected AuthToken(Parcel in) {
        this.token = in.readString();
        this.key = in.readString();
    }

    public AuthToken() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.key);
    }

    public static final Creator<AuthToken> CREATOR = new Creator<AuthToken>() {
        @Override
        public AuthToken createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public AuthToken[] newArray(int size) {
            return createArray(size);
        }

        public AuthToken parseParcel(Parcel parcel) {
            return new AuthToken(parcel);
        }

        public AuthToken[] createArray(int size) {
            return new AuthToken[size];
        }
    };
}
