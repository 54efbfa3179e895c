/*
 * Carries one profile and its device list between Android components by flattening it into a
 * Parcel and rebuilding it field by field. writeToParcel writes the devices first, then profileId,
 * the six strings, the boolean and age; Creator.createFromParcel reads back in exactly that
 * sequence. Any field that is added, removed or reordered must therefore change on both sides
 * together. Each device is written by device.writeToParcel and read by CommonDevice.CREATOR.
 */
package com.pelvatix.familybase.dashboard.model

import android.os.Parcel
import android.os.Parcelable

data class CommonProfile(
    var devices: ArrayList<CommonDevice>? = ArrayList(),
    var profileId: Int? = null,
    var profileImage: String? = null,
    var profileName: String? = null,
    var profileRole: String? = null,
    var productName: String? = null,
    var timeZone: String? = null,
    var termsAcceptedDate: String? = null,
    var requestedProfile: Boolean = false,
    var age: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val devices = devices
        // A null list writes only 0, while an empty list writes 1 then size 0, so the reader can
        // tell null from empty; two devices give 1, 2, then each device's fields.
        if (devices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(devices.size)
            for (device in devices) {
                device.writeToParcel(parcel, flags)
            }
        }
        val profileId = profileId
        if (profileId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profileId)
        }
        parcel.writeString(profileImage)
        parcel.writeString(profileName)
        parcel.writeString(profileRole)
        parcel.writeString(productName)
        parcel.writeString(timeZone)
        parcel.writeString(termsAcceptedDate)
        // Stored as an int because the reader rebuilds it with readInt() != 0.
        parcel.writeInt(if (requestedProfile) 1 else 0)
        parcel.writeString(age)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommonProfile> {
        override fun createFromParcel(parcel: Parcel): CommonProfile {
            val devices = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CommonDevice>(size)
                var index = 0
                // Reads exactly the size written earlier; the != test assumes that count is not
                // negative.
                while (index != size) {
                    list.add(CommonDevice.CREATOR.createFromParcel(parcel))
                    index++
                }
                list
            }
            // Arguments follow the constructor and the write order; profileId reads the flag first
            // and then reads the value only when the flag is nonzero.
            return CommonProfile(
                devices,
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<CommonProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonProfile> = Creator()
    }
}
