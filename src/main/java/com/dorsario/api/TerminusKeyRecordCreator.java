/*
 * Rebuilds a TerminusKeyRecord through its parcel constructor; newArray returns an array of the
 * requested size with every slot null.
 */
package com.dorsario.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of TerminusKeyRecord.
 */
public class TerminusKeyRecordCreator implements Parcelable.Creator<TerminusKeyRecord> {

    @Override
    public TerminusKeyRecord createFromParcel(Parcel source) {
        return new TerminusKeyRecord(source);
    }

    @Override
    public TerminusKeyRecord[] newArray(int size) {
        return new TerminusKeyRecord[size];
    }
}
