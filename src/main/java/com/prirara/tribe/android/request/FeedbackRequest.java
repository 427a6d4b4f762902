package com.prirara.tribe.android.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Body carrying one feedback message under "feedbackMessage".
 */
public class FeedbackRequest implements Parcelable {

    @SerializedName("feedbackMessage")
    public String feedbackMessage;

    public FeedbackRequest() {

    }

    /**
     * One string, read back exactly as written, including null.
     */
    protected FeedbackRequest(Parcel in) {
        feedbackMessage = in.readString();
    }

    public static final Parcelable.Creator<FeedbackRequest> CREATOR = new Parcelable.Creator<FeedbackRequest>() {
        public FeedbackRequest parseFeedbackRequest(Parcel in) {
            return new FeedbackRequest(in);
        }

        public FeedbackRequest[] newFeedbackRequestArray(int size) {
            return new FeedbackRequest[size];
        }

        @Override
        public FeedbackRequest createFromParcel(Parcel in) {
            return parseFeedbackRequest(in);
        }

        @Override
        public FeedbackRequest[] newArray(int size) {
            return newFeedbackRequestArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedbackMessage);
    }
}
