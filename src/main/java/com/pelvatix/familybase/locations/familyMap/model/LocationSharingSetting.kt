/*
 * Holds a sharing mode string and an optional int list and parcels them. The list goes as a
 * presence flag, then its count, then each element, and is rebuilt as an ArrayList.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class LocationSharingSetting(
    val locationSharingSettingsType: String = "all",
    val location: List<Int>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationSharingSetting> {
            override fun createFromParcel(parcel: Parcel) = LocationSharingSetting(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    val mutableList = arrayListOf<Int>()
                    repeat(parcel.readInt()) {
                        mutableList.add(parcel.readInt())
                    }
                    mutableList
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationSharingSetting?>(size)

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationSharingSettingsType)

        // Example: [3, 7] writes 1, 2, 3, 7; null writes only 0; an empty list writes 1, 0 and
        // comes back empty, not null.
        if (location == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(location.count())
            for (item in location) {
                parcel.writeInt(item)
            }
        }


    }
}
