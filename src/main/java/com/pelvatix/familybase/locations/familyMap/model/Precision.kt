/*
 * Pairs a nullable unit string, defaulting to meters, with a numeric value, and parcels them as a
 * string followed by a double.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class Precision(
    var type: String? = "meters",
    var value: Double = 0.0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Precision> {
            override fun createFromParcel(parcel: Parcel): Precision {
                return Precision(parcel.readString(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<Precision?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a null type round-trips as null through readString without
     * needing a presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeDouble(value)
    }

}
