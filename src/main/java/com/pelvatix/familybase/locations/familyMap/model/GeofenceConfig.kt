/*
 * Holds an optional name, latitude, longitude and radius in a form Android can pass between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, must read them back in exactly that order.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class GeofenceConfig(
    val name: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Double? = null
) : Parcelable {
    /**
     * Each double is preceded by an int flag: 0 means null and no double follows, while for
     * latitude = 51.5 the parcel holds 1 and then 51.5.
     */
    constructor(p: Parcel) : this(
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { p.readDouble() },
        p.readInt().takeIf { it != 0 }?.let { p.readDouble() },
        p.readInt().takeIf { it != 0 }?.let { p.readDouble() }
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(name)
        if (latitude == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeDouble(latitude) }
        if (longitude == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeDouble(longitude) }
        if (radius == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeDouble(radius) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeofenceConfig> {
        override fun createFromParcel(p: Parcel): GeofenceConfig {
            return GeofenceConfig(p)
        }

        override fun newArray(size: Int): Array<GeofenceConfig?> {
            return arrayOfNulls(size)
        }
    }
}
