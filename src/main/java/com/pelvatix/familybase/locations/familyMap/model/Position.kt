/*
 * Holds a latitude, a longitude and an optional altitude, writes them to a Parcel in that order,
 * and the creator reads them back the same way.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class Position(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel) = Position(
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<Position?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        // Altitude gets an int flag first: null writes only 0, while 12.5 writes 1 and then 12.5,
        // so the reader knows whether a double follows.
        if (altitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(altitude)
        }
    }

}
