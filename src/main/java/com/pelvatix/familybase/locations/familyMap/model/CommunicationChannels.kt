/*
 * Carries two lists of platform names, one for the owner and one for the subscriber, through a
 * Parcel as string lists written and read in the same order.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class CommunicationChannels(val ownerPlatform: List<String> = emptyList(),
                                 val subscriberPlatform: List<String> = emptyList()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(ownerPlatform)
        parcel.writeStringList(subscriberPlatform)
    }

    companion object CREATOR : Parcelable.Creator<CommunicationChannels> {
        override fun createFromParcel(parcel: Parcel): CommunicationChannels {
            // The !! holds because both properties are non-null lists and are always written. An
            // empty list comes back as an empty ArrayList, not null.
            return CommunicationChannels(parcel.createStringArrayList()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<CommunicationChannels?> {
            return arrayOfNulls(size)
        }
    }
}
