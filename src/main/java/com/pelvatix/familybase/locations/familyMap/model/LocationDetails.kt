/*
 * Describes one reported location: live-sharing flags, category and type labels, a timestamp,
 * optional position, address and precision objects, and a status. It round-trips through an
 * Android Parcel, with writeToParcel and the Parcel constructor agreeing on a twelve-field order.
 * Nested Position, Address and Precision values are written inline by their own writeToParcel and
 * rebuilt through their CREATORs.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class LocationDetails(
    val liveLocation: Boolean ?= false,
    val activityType: String ?= null,
    val shareLiveLocation: Boolean ?= false,
    var name: String ?= null,
    val locationCategory: String ?= "DEFAULT",
    val locationDateTime: Long ?= null,
    val locationType: String ?= null,
    val position: Position ?= null,
    var address: Address ?= null,
    val locationStatus: String ?= null,
    var isLocationChanged: Boolean ?= null,
    val precision: Precision ?= null
) : Parcelable {
    /**
     * Each nullable Boolean takes two ints: a presence flag, then 1 or 0 for the value, so
     * shareLiveLocation = false is stored as 1, 0 and null as just 0.
     */
    constructor(p: Parcel) : this(
        p.readInt().takeIf { it != 0 }?.let { p.readInt() != 0 },
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { p.readInt() != 0 },
        p.readString(),
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { p.readLong() },
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { Position.CREATOR.createFromParcel(p) },
        p.readInt().takeIf { it != 0 }?.let { Address.CREATOR.createFromParcel(p) },
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { p.readInt() != 0 },
        p.readInt().takeIf { it != 0 }?.let { Precision.CREATOR.createFromParcel(p) }
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        if (liveLocation == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeInt(liveLocation.let { if(it) 1 else 0}) }
        p.writeString(activityType)
        if (shareLiveLocation == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeInt(shareLiveLocation.let { if(it) 1 else 0}) }
        p.writeString(name);p.writeString(locationCategory)
        if (locationDateTime == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeLong(locationDateTime) }
        p.writeString(locationType)
        if (position == null) p.writeInt(0) else p.writeInt(1)?.let { position.writeToParcel(p, flags) }
        // Because address is a mutable property, Kotlin cannot smart-cast it after the null check,
        // so a null-safe call is used here.
        if (address == null) p.writeInt(0) else p.writeInt(1)?.let { address?.writeToParcel(p, flags) }
        p.writeString(locationStatus)
        if (isLocationChanged == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeInt(if(isLocationChanged==true) 1 else 0) }
        if (precision == null) p.writeInt(0) else p.writeInt(1)?.let { precision.writeToParcel(p, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationDetails> {
        override fun createFromParcel(p: Parcel): LocationDetails {
            return LocationDetails(p)
        }

        override fun newArray(size: Int): Array<LocationDetails?> {
            return arrayOfNulls(size)
        }
    }
}
