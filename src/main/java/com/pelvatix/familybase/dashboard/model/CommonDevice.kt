/*
 * Five nullable strings that pass between screens as a Parcelable. They are written and read back
 * in one fixed order.
 */
package com.pelvatix.familybase.dashboard.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A device in the account-wide profile list; written to a parcel field by field in declaration order.
 */
data class CommonDevice(
    var deviceId: String? = null,
    var deviceName: String? = null,
    var deviceType: String? = null,
    var mdn: String? = null,
    var pairingStatus: String? = null,
) : Parcelable {

    /**
     * Each writeString keeps a null as null. The reads in createFromParcel must follow this exact
     * order, or fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(deviceType)
        parcel.writeString(mdn)
        parcel.writeString(pairingStatus)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Makes CREATOR a static field, which the platform's Parcel looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonDevice> = object : Parcelable.Creator<CommonDevice> {
            override fun createFromParcel(parcel: Parcel) = CommonDevice(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<CommonDevice?> = arrayOfNulls(size)
        }
    }
}
