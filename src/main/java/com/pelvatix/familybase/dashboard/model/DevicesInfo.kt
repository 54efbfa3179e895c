/*
 * A profile's device carried between screens as a Parcelable: eight nullable strings and a flag,
 * written and read back in one fixed order.
 */
package com.pelvatix.familybase.dashboard.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A device of a profile as the gateway lists it; written to a parcel field by field in declaration order.
 */
data class DevicesInfo(
    var deviceId: String? = null,
    var deviceName: String? = null,
    var deviceType: String? = null,
    var mdn: String? = null,
    var status: String? = null,
    var pairingStatus: String? = null,
    var primaryDevice: String? = null,
    var loggedInDevice: Boolean = false,
    var deviceMake: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(deviceType)
        parcel.writeString(mdn)
        parcel.writeString(status)
        parcel.writeString(pairingStatus)
        parcel.writeString(primaryDevice)
        // The flag travels as an int, 1 or 0. createFromParcel reads it back in the eighth slot,
        // where any non-zero value means true.
        parcel.writeInt(if (loggedInDevice) 1 else 0)
        parcel.writeString(deviceMake)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevicesInfo> = object : Parcelable.Creator<DevicesInfo> {
            // Reads must mirror writeToParcel exactly: seven strings, the int flag, then
            // deviceMake. A new field must go at the same position in both methods.
            override fun createFromParcel(parcel: Parcel) = DevicesInfo(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<DevicesInfo?> = arrayOfNulls(size)
        }
    }
}
