/*
 * Pairs a battery percentage with an optional colour string and parcels them as an int and then a
 * string, which CREATOR reads back in that order.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceDetails(
    val batteryPercentage: Int,
    val batteryColor: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDetails> = object : Parcelable.Creator<DeviceDetails> {
            override fun createFromParcel(parcel: Parcel): DeviceDetails {
                return DeviceDetails(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeviceDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No range check is applied, so any int, such as 85, round-trips unchanged.
        out.writeInt(batteryPercentage)
        // batteryColor may be null because writeString accepts null.
        out.writeString(batteryColor)
    }
}
