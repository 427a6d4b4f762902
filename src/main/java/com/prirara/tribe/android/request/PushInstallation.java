/*
 * Holds memberId, appId and deviceId strings, which Gson maps under the same JSON keys. For Parcel
 * transfer they are written in declaration order and read back in that order by the protected
 * constructor. CREATOR forwards to helpers named parseDeviceAccount and newDeviceAccountArray,
 * which build instances of this class.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushInstallation implements Parcelable {

    @SerializedName("memberId")
    public String memberId;
    @SerializedName("appId")
    public String appId;
    @SerializedName("deviceId")
    public String deviceId;

    public PushInstallation() {

    }

    /**
     * Reads memberId, appId and deviceId in the write order; all three are strings, so a
     * misordered read would go unnoticed rather than fail.
     */
    protected PushInstallation(Parcel in) {
        memberId = in.readString();
        appId = in.readString();
        deviceId = in.readString();
    }

    /**
     * Static creator Android looks up by name; createFromParcel and newArray delegate to the two
     * helpers below.
     */
    public static final Creator<PushInstallation> CREATOR = new Creator<PushInstallation>() {
        public PushInstallation parseDeviceAccount(Parcel in) {
            return new PushInstallation(in);
        }

        public PushInstallation[] newDeviceAccountArray(int size) {
            return new PushInstallation[size];
        }

        @Override
        public PushInstallation createFromParcel(Parcel in) {
            return parseDeviceAccount(in);
        }

        @Override
        public PushInstallation[] newArray(int size) {
            return newDeviceAccountArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(appId);
        dest.writeString(deviceId);
    }
}
