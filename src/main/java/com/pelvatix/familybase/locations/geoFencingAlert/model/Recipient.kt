/*
 * Makes a recipient Parcelable for Android Bundles and Intents; writeToParcel and CREATOR must use
 * the same field order.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.model

import android.os.Parcel
import android.os.Parcelable

data class Recipient(var profileId: Int, var name: String, var configGeofence: Boolean = true, var checked: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(profileId)
            writeString(name)
            // Each Boolean is written as 1 or 0, and any nonzero int is read back as true.
            writeInt(if (configGeofence) 1 else 0)
            writeInt(if (checked) 1 else 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<Recipient> {
        /**
         * Reads the fields in the same order that writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): Recipient {
            return Recipient(
                profileId = parcel.readInt(),
                name = parcel.readString()!!,
                configGeofence = parcel.readInt() != 0,
                checked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Recipient?> {
            return arrayOfNulls(size)
        }
    }
}
