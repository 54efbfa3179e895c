/*
 * Sends one nullable event id through a Parcel as a single string, so a null id comes back as
 * null.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class ConfirmEvent(
        var eventId: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(eventId)

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR: Parcelable.Creator<ConfirmEvent> {
        override fun createFromParcel(parcel: Parcel) = ConfirmEvent(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<ConfirmEvent?>(size)
    }
}
