/*
 * Groups three strings, imageData, fileType and fileName, which Gson maps under the same JSON
 * keys. For Parcel transfer they are written in declaration order and must be read back in that
 * order by the protected constructor; CREATOR connects the constructor to Android's unparcelling.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageUpload implements Parcelable {

    @SerializedName("imageData")
    public String imageData;
    @SerializedName("fileType")
    public String fileType;
    @SerializedName("fileName")
    public String fileName;

    public ImageUpload() {

    }

    /**
     * Read order imageData, fileType, fileName must match writeToParcel; all three are plain
     * strings, so a mismatch would not raise an error, only swap values.
     */
    protected ImageUpload(Parcel in) {
        imageData = in.readString();
        fileType = in.readString();
        fileName = in.readString();
    }

    /**
     * Static creator required by Parcelable; createFromParcel calls parseImageUpload and newArray
     * calls newImageUploadArray.
     */
    public static final Parcelable.Creator<ImageUpload> CREATOR = new Parcelable.Creator<ImageUpload>() {
        public ImageUpload parseImageUpload(Parcel in) {
            return new ImageUpload(in);
        }

        public ImageUpload[] newImageUploadArray(int size) {
            return new ImageUpload[size];
        }

        @Override
        public ImageUpload createFromParcel(Parcel in) {
            return parseImageUpload(in);
        }

        @Override
        public ImageUpload[] newArray(int size) {
            return newImageUploadArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageData);
        dest.writeString(fileType);
        dest.writeString(fileName);
    }
}
