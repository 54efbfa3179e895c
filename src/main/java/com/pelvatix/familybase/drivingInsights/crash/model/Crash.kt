/*
 * Holds one crash event's account, profile and device ids, time, dismissal state, location and
 * notification text, and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must always change together.
 */
package com.pelvatix.familybase.drivingInsights.crash.model

import android.os.Parcel
import android.os.Parcelable

data class Crash(
        var accountId: Int? = null,
        var profileId: Int? = null,
        var deviceId: Int? = null,
        var eventDate: Long? = null,
        var dismissFlag: Boolean? = null,
        var falseCrash: Boolean = false,
        var crashLat: Double? = null,
        var crashLon: Double? = null,
        var notType: String? = null,
        var notBody: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Crash> {
        override fun createFromParcel(parcel: Parcel): Crash {
            // Arguments follow the constructor order and must match the write order; a missing or
            // extra readInt shifts every later field.
            return Crash(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) false else true,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Crash?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (accountId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(accountId!!)
        }
        if (profileId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(profileId!!)
        }

        if (deviceId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(deviceId!!)
        }

        if (eventDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(eventDate!!)
        }

        if (dismissFlag == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // dismissFlag = false writes 1 then 0, which createFromParcel reads back as false
            // rather than null.
            parcel.writeInt(
                    if (dismissFlag!!) 1 else 0,
            )
        }

        // falseCrash is non-nullable, so it takes a single int with no value after it;
        // createFromParcel maps 0 to false and any other value to true.
        if (!falseCrash)
            parcel.writeInt(0)
        else
            parcel.writeInt(1);

        if (crashLat == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(crashLat!!)
        }

        if (crashLon == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(crashLon!!)
        }

        // Strings get no presence flag because Parcel.writeString records null itself.
        parcel.writeString(notType)
        parcel.writeString(notBody)
    }

    override fun describeContents(): Int {
        return 0
    }
}
