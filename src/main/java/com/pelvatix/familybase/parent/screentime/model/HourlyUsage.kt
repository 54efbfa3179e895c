/*
 * Holds one hour's label, meridiem and total time and round-trips them through a Parcel. It writes
 * the two strings and then a flagged int, which the Parcel constructor reads back in the same
 * order.
 */
package com.pelvatix.familybase.parent.screentime.model

import android.os.Parcel
import android.os.Parcelable

data class HourlyUsage(
    var hour: String? = null,
    var meridiem: String? = null,
    var totalTime: Int? = 0
) : Parcelable {
    /**
     * A 0 flag restores totalTime as null, not as the constructor default of 0, so a null written
     * out stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(hour)
            writeString(meridiem)
            // Writes 1 then the value when totalTime is set, otherwise a single 0.
            totalTime?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlyUsage> {
        override fun createFromParcel(parcel: Parcel): HourlyUsage {
            return HourlyUsage(parcel)
        }

        override fun newArray(size: Int): Array<HourlyUsage?> {
            return arrayOfNulls(size)
        }
    }
}
