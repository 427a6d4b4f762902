// Stand-in for Boxing's picked-media entity (com.bilibili.boxing.model.entity.BaseMedia, under the
// obfuscated name some callers use), which no registry serves: one picked file and its local path.
package com.bilibili.boxing.b.c;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {

    protected final String path;

    public b_2(String path) {
        this.path = path;
    }

    protected b_2(Parcel in) {
        this.path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel source) {
            return new b_2(source);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
