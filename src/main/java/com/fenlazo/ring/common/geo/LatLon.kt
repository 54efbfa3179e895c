package com.fenlazo.ring.common.geo

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the earth: latitude and longitude in degrees.
 */
data class LatLon(val lat: Double, val lon: Double) : Parcelable {

    /** The great-circle distance to [other], in metres. */
    fun distanceTo(other: LatLon): Double {
        val dLat = Math.toRadians(other.lat - lat)
        val dLon = Math.toRadians(other.lon - lon)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(other.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** Travels in bundles (e.g. the add-place screen's start location). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lon)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val EARTH_RADIUS_METERS = 6_371_000.0

        @JvmField
        val CREATOR: Parcelable.Creator<LatLon> = object : Parcelable.Creator<LatLon> {
            override fun createFromParcel(source: Parcel) = LatLon(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLon>(size)
        }
    }
}
