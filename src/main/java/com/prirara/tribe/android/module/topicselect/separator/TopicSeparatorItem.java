/*
 * Marker object placed in the topic list to produce the separator row; it has no fields, so
 * parceling writes and reads nothing.
 */
package com.prirara.tribe.android.module.topicselect.separator;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicSeparatorItem implements Parcelable {

    public TopicSeparatorItem() {
    }

    protected TopicSeparatorItem(Parcel in) {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Rebuilds an empty instance from the parcel; since no state is stored, every separator is
     * interchangeable.
     */
    public static final Parcelable.Creator<TopicSeparatorItem> CREATOR =
            new Parcelable.Creator<TopicSeparatorItem>() {
                @Override public TopicSeparatorItem createFromParcel(Parcel source) {
                    return new TopicSeparatorItem(source);
                }

                @Override public TopicSeparatorItem[] newArray(int size) {
                    return new TopicSeparatorItem[size];
                }
            };
}
