/*
 * Parcels the list as a single string list. The Parcel constructor fills this same object in
 * place, in the order the strings were written.
 */
package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A list of image URLs. Gson reads and writes it as a JSON array of strings.
 */
public class ImageInfo extends ArrayList<String> implements Parcelable {

    public ImageInfo() {
    }

    protected ImageInfo(Parcel in) {
        // Fills this new, empty list, so afterwards it holds exactly the strings writeToParcel
        // wrote, in their original order.
        in.readStringList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
