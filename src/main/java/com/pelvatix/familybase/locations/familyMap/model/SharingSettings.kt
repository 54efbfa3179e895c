/*
 * Holds four optional string lists and parcels them as string lists in a fixed order: location,
 * geofence, checkin, pickme.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class SharingSettings (
    val location: List<String>? = null,
    val geofence: List<String>? = null,
    val checkin: List<String>? = null,
    val pickme: List<String>? = null
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SharingSettings> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // writeStringList records a null list apart from an empty one, so a null field reads back
        // as null and an empty one as an empty list.
        writeStringList(location)
        writeStringList(geofence)
        writeStringList(checkin)
        writeStringList(pickme)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<SharingSettings> {

        /**
         * The arguments are positional and must match the write order. All four have the same
         * type, so swapping two writes would silently swap their lists.
         */
        override fun createFromParcel(parcel: Parcel): SharingSettings = SharingSettings(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<SharingSettings?> = arrayOfNulls(size)
    }
}
