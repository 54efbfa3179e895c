/*
 * Groups optional sharing settings and communication details and moves them through an Android
 * Parcel, writing each as an int flag, 0 for null or 1 followed by the nested object's own data.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class LocationSettings(

    val locationSharingSettings: SharingSettings?=null,
    val communicationDetails: CommunicationDetails?=null
) :Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationSettings> {
            override fun createFromParcel(parcel: Parcel) = LocationSettings(
                if (parcel.readInt() == 0) null else SharingSettings.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CommunicationDetails.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationSettings?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before the nested data, and createFromParcel checks the flags in this
        // same order; swapping the two blocks would hand each nested creator the wrong bytes.
        if (locationSharingSettings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            locationSharingSettings.writeToParcel(parcel, flags)
        }
        if (communicationDetails == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            communicationDetails.writeToParcel(parcel, flags)
        }
    }
}
