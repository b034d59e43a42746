/*
 * Rebuilds a TerminusKey through its parcel constructor; newArray returns an array of the
 * requested size with every slot null.
 */
package com.dorsario.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of TerminusKey.
 */
public class TerminusKeyCreator implements Parcelable.Creator<TerminusKey> {

    @Override
    public TerminusKey createFromParcel(Parcel source) {
        return new TerminusKey(source);
    }

    @Override
    public TerminusKey[] newArray(int size) {
        return new TerminusKey[size];
    }
}
