/*
 * Holds one entry of the newbie-task card's checklist, filled from JSON by Gson through the
 * SerializedName keys or built directly, and passed between Android components as a Parcelable.
 */
package com.prirara.tribe.android.module.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * 新手任务行动卡之清单项
 * {
 * title--内容
 * done--是否已完成
 * clickable--是否可点击
 * type--检查项
 * }
 */
public class ChecklistItem implements android.os.Parcelable {

    @SerializedName("title")
    public String title;

    @SerializedName("done")
    public boolean done;

    @SerializedName("clickable")
    public boolean clickable;

    @SerializedName("type")
    public String type;

    public ChecklistItem(String title, boolean done, boolean clickable, String type) {
        this.title = title;
        this.done = done;
        this.clickable = clickable;
        this.type = type;
    }

    protected ChecklistItem(android.os.Parcel in) {
        title = in.readString();
        // Fields are read in exactly the order writeToParcel writes them, and reordering either
        // side corrupts every later field. Any non-zero byte reads as true.
        done = in.readByte() != 0;
        clickable = in.readByte() != 0;
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(title);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte(done ? (byte) 1 : (byte) 0);
        dest.writeByte(clickable ? (byte) 1 : (byte) 0);
        dest.writeString(type);
    }

    public static final android.os.Parcelable.Creator<ChecklistItem> CREATOR = new android.os.Parcelable.Creator<ChecklistItem>() {
        @Override
        public ChecklistItem createFromParcel(android.os.Parcel in) {
            return new ChecklistItem(in);
        }

        @Override
        public ChecklistItem[] newArray(int size) {
            return new ChecklistItem[size];
        }
    };
}
