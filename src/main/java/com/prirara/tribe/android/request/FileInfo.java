/*
 * Carries one file extension for a request, built either empty or from a given extension, and
 * passed between components as a Parcelable whose only content is that string.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileInfo implements Parcelable {
    @SerializedName("fileExtension")
    public String fileExtension;

    public FileInfo() {

    }

    public FileInfo(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    protected FileInfo(Parcel in) {
        this.fileExtension = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null extension is written as a null string and read back as null.
        dest.writeString(this.fileExtension);
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return createArray(size);
        }

        public FileInfo parseParcel(Parcel parcel) {
            return new FileInfo(parcel);
        }

        public FileInfo[] createArray(int size) {
            return new FileInfo[size];
        }
    };
}
