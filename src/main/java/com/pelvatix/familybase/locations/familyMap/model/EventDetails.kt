/*
 * Combines an alert time string with its Days schedule and parcels them by writing the time first
 * and then the Days fields inline, with no length or marker between them.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class EventDetails(
    var alertTime: String,
    val days: Days
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventDetails> = object : Parcelable.Creator<EventDetails> {
            // Reads alertTime first, then passes the same parcel to Days.CREATOR, so the Days
            // fields must follow immediately.
            override fun createFromParcel(parcel: Parcel): EventDetails {
                return EventDetails(
                    parcel.readString()!!,
                    Days.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<EventDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(alertTime)
        // days is non-null, so it is written without a presence flag.
        days.writeToParcel(out, flags)
    }
}
