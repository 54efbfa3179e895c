/*
 * Bundles one history entry (profile and device ids, event and message types, date texts, a Long
 * timestamp and optional LocationDetails) so it can travel inside an Android Parcel. The Parcel
 * constructor and writeToParcel mirror each other field by field. LocationDetails writes the
 * nested location data inline, and its CREATOR reads it back.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

class HistoryEvent(
    val dateGroup: String?= null,
    val zoneTime: String?= null,
    val profileId: Int?= null,
    val eventType: String?= null,
    val deviceId: Int?= null,
    var deviceType: String?= null,
    val eventId: String?= null,
    val messageType: String?= null,
    val eventDateTime: Long ?= null,
    val locationDetails: LocationDetails?= null
) : Parcelable {
    /**
     * Read order must match writeToParcel exactly. Strings carry their own null, while the
     * nullable numbers and locationDetails are guarded by a leading int flag that is 0 for null.
     */
    constructor(p: Parcel) : this(
        p.readString(),
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { p.readInt() },
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { p.readInt() },
        p.readString(),
        p.readString(),
        p.readString(),
        p.readInt().takeIf { it != 0 }?.let { p.readLong() },
        p.readInt().takeIf { it != 0 }?.let { LocationDetails.CREATOR.createFromParcel(p) }
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(dateGroup);p.writeString(zoneTime)
        if (profileId == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeInt(profileId) }
        p.writeString(eventType)
        if (deviceId == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeInt(deviceId) }
        p.writeString(deviceType)
        p.writeString(eventId);p.writeString(messageType)
        if (eventDateTime == null) p.writeInt(0) else p.writeInt(1)?.also { p.writeLong(eventDateTime) }
        // With the flag set to 1, the location's fields follow directly in this same parcel with
        // no length prefix, so LocationDetails must also read back exactly what it writes.
        if (locationDetails == null) p.writeInt(0) else p.writeInt(1)?.also { locationDetails.writeToParcel(p, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryEvent> {
        override fun createFromParcel(p: Parcel): HistoryEvent {
            return HistoryEvent(p)
        }

        override fun newArray(size: Int): Array<HistoryEvent?> {
            return arrayOfNulls(size)
        }
    }
}
