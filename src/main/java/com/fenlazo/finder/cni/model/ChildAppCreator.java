/*
 * Rebuilds ChildApp objects and arrays for ChildApp.CREATOR, leaving the field decoding to
 * ChildApp's Parcel constructor.
 */
package com.fenlazo.finder.cni.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildAppCreator implements Parcelable.Creator {
	@Override
	public final ChildApp createFromParcel(Parcel src) {
		return new ChildApp(src);
	}

	@Override
	public final ChildApp[] newArray(int size) {
		return new ChildApp[size];
	}
}
