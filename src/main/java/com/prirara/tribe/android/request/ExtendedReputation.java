/*
 * Adds an extended text payload to a check-in result, reusing Checkin's JSON fields and parcel
 * layout. Its parcel data is Checkin's four fields followed by the payload, so both the
 * constructor and writeToParcel call the superclass first.
 */
package com.prirara.tribe.android.request;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.message.Checkin;

public class ExtendedReputation extends Checkin {
    @SerializedName("extended")
    public TextPayload extended;

    protected ExtendedReputation(Parcel in) {
        super(in);
        this.extended = in.readParcelable(TextPayload.class.getClassLoader());
    }

    public ExtendedReputation() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.extended, flags);
    }

    /**
     * This CREATOR hides Checkin's, so unparceling through ExtendedReputation.CREATOR yields the
     * subclass with its payload instead of a plain Checkin.
     */
    public static final Creator<ExtendedReputation> CREATOR = new Creator<ExtendedReputation>() {
        @Override
        public ExtendedReputation createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public ExtendedReputation[] newArray(int size) {
            return createArray(size);
        }

        public ExtendedReputation parseParcel(Parcel parcel) {
            return new ExtendedReputation(parcel);
        }

        public ExtendedReputation[] createArray(int size) {
            return new ExtendedReputation[size];
        }
    };
}
