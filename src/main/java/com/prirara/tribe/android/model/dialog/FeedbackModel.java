/*
 * Holds one feedback text, named "feedbackMessage" in JSON, and carries it through a Parcel as a
 * single string. CREATOR's two helper methods only wrap the Parcel constructor and the array
 * allocation.
 */
package com.prirara.tribe.android.model.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedbackModel implements Parcelable {

    @SerializedName("feedbackMessage")
    public String text;

    public FeedbackModel() {

    }

    /**
     * Reads the one string that writeToParcel writes, so a null text comes back as null.
     */
    protected FeedbackModel(Parcel in) {
        text = in.readString();
    }

    public static final Parcelable.Creator<FeedbackModel> CREATOR = new Parcelable.Creator<FeedbackModel>() {
        public FeedbackModel parseFeedbackModel(Parcel in) {
            return new FeedbackModel(in);
        }

        public FeedbackModel[] newFeedbackModelArray(int size) {
            return new FeedbackModel[size];
        }

        @Override
        public FeedbackModel createFromParcel(Parcel in) {
            return parseFeedbackModel(in);
        }

        @Override
        public FeedbackModel[] newArray(int size) {
            return newFeedbackModelArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
