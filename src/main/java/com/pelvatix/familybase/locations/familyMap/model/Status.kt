/*
 * Carries a nullable location status string through a Parcel as a single string field.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class Status(
    val locationStatus: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Status> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {

        writeString(locationStatus)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Status> {

        /**
         * readString returns null when null was written, so a missing status survives the round
         * trip.
         */
        override fun createFromParcel(parcel: Parcel): Status = Status(parcel.readString())

        override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
    }
}
