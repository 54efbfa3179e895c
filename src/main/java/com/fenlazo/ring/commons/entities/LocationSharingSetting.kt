/*
 * Three sharing levels that can travel in an Android Parcel, written out and read back by constant
 * name.
 */
package com.fenlazo.ring.commons.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Who may see a family member's location.
 */
enum class LocationSharingSetting : Parcelable {
    SHARE_WITH_ALL,
    SHARE_WITH_ADMINS,
    DO_NOT_SHARE;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationSharingSetting> {
            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws when
            // the parcel holds a null string.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<LocationSharingSetting>(size)
        }
    }
}
