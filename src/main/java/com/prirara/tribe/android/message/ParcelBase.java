package com.prirara.tribe.android.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.a_2;

/**
 * Base of the models that are both database rows and Parcelable. It has no fields of its own, so
 * its part of a Parcel is empty; subclasses still call super first in both directions.
 */
public abstract class ParcelBase extends a_2 implements Parcelable {

    public ParcelBase() {
    }

    /**
     * Reads nothing, matching writeToParcel. Any field added here needs both sides changed
     * together.
     */
    protected ParcelBase(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
