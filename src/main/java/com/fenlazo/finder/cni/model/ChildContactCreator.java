/*
 * Rebuilds ChildContact objects and arrays for ChildContact.CREATOR, passing the Parcel to
 * ChildContact's Parcel constructor.
 */
package com.fenlazo.finder.cni.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildContactCreator implements Parcelable.Creator {
    @Override
    public final ChildContact createFromParcel(Parcel src) {
        return new ChildContact(src);
    }

    @Override
    public final ChildContact[] newArray(int size) {
        return new ChildContact[size];
    }
}
