/*
 * Carries one profile's sharing event, with an optional id and nested settings, through a Parcel.
 * Each nullable field is written as an int flag (0 absent, 1 present) and then its value, and is
 * read back in the same order.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class LocationSharingEvent(
    val profileId: Int?,
    val eventType: String = "locationSharing",
    val settings: Settings? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (profileId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(profileId)
        }
        parcel.writeString(eventType)
        if (settings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            settings.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed as the static CREATOR field. readString()!!
     * relies on the slot holding eventType, which is non-null whenever it is written.
     */
    companion object CREATOR : Parcelable.Creator<LocationSharingEvent> {
        override fun createFromParcel(parcel: Parcel): LocationSharingEvent {
            return LocationSharingEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Settings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LocationSharingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
