/*
 * Parcels a postal address as six strings in declaration order. The two street lines are nullable,
 * and the rest default to empty or, for country, to USA.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class Address(val street1: String? = null, val street2: String? = null,
                   val city: String = "", val state: String = "",
                   val zip: String = "", val country: String = "USA") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(street1)
        parcel.writeString(street2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zip)
        parcel.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // The last four reads use !! because those fields are non-null types, so writeToParcel
            // always writes a string for them. A parcel carrying null in those slots would throw
            // here.
            return Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
