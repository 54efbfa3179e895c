/*
 * Wraps one location sharing setting and parcels it by handing the work to that setting's own
 * writeToParcel and Creator, with no fields of its own.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class Settings (
    val locationSharingSettings: LocationSharingSetting
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Settings> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        locationSharingSettings.writeToParcel(this, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Settings> {

        /**
         * Reads back only the nested setting, matching writeToParcel, which writes nothing else.
         */
        override fun createFromParcel(parcel: Parcel): Settings =
            Settings(LocationSharingSetting.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
    }
}
