/*
 * Tracks one image for upload: its local file path, a remote image URL and an integer upload
 * status. All three are parcelled in the same order in both directions.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadedImage implements Parcelable {

  @SerializedName("imageUrl") public String imageUrl;
  @SerializedName("filePath") public String filePath;
  @SerializedName("uploadStatus") public int uploadStatus;

  public UploadedImage() {
  }

  public UploadedImage(String file) {
    this.filePath = file;
    // An instance built from a file starts with status 1 and no imageUrl, while the no-argument
    // constructor leaves the status at 0.
    uploadStatus = 1;
  }

  protected UploadedImage(Parcel in) {
    this.imageUrl = in.readString();
    this.filePath = in.readString();
    this.uploadStatus = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.imageUrl);
    dest.writeString(this.filePath);
    dest.writeInt(this.uploadStatus);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android uses this CREATOR to rebuild instances, and arrays of them, from a Parcel in the field
   * order that writeToParcel uses.
   */
  public static final Creator<UploadedImage> CREATOR = new Creator<UploadedImage>() {
    @Override public UploadedImage createFromParcel(Parcel source) {
      return new UploadedImage(source);
    }

    @Override public UploadedImage[] newArray(int size) {
      return new UploadedImage[size];
    }
  };
}
