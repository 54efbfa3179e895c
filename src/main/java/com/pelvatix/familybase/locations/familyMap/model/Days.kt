/*
 * Holds whether an alert repeats every day, plus an optional list of week-day names, and parcels
 * them as an int flag followed by a string list.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class Days(
    var everyDay: Boolean,
    var weekDays: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Days> = object : Parcelable.Creator<Days> {
            override fun createFromParcel(parcel: Parcel): Days {
                return Days(
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Days?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (everyDay) 1 else 0)
        // A null list round-trips through createStringArrayList as null, so an absent list and an
        // empty one stay distinct.
        out.writeStringList(weekDays)
    }
}
