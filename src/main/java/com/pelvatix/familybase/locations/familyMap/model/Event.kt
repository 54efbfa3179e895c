/*
 * Event is a record of a location or device event: who it is for, device and location details,
 * geofence settings, timing and distance values. It implements Parcelable so it can be passed
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back positionally in the same order, so any added, removed or reordered
 * field must change in both places. Nullable primitives and nested objects are preceded by an int
 * presence flag (0 for null, 1 for present). Nested Status, LocationDetails, DeviceDetails,
 * LocationSettings and EventDetails values use their own writeToParcel and CREATOR.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Event data
 */
data class Event(
    val profileId: Int? = null,
    val profileName: String? = null,
    val eventType: String? = null,
    val deviceId: Int? = null,
    val mdn: String? = null,
    var eventId: String? = null,
    val messageType: String? = null,
    var eventDateTime: Long? = null,
    val status: Status? = null,
    val locationDetails: LocationDetails? = null,
    val deviceDetails: DeviceDetails? = null,
    val settings: LocationSettings? = null,
    val geofenceType: String? = null,
    val geofenceEnabled: Boolean? = null,
    val recipientList: List<Int>? = null,
    var distance: Double? = null,
    var eventStatus: String? = null,
    val activeDateTime: Long? = null,
    var deviceType: String? = null,
    val eventDetails: EventDetails? = null,
    val locationEnabled: Int? = null,
    val locPermission: String? = null,
    val locPrecise: String? = null,
    val source: String? = "Android",
    val useLocationPush: Boolean = false,
    var timeRemaining: Int? = null,
    var distanceToCompare: Double? = null,
    var isLastKnownLoc: Boolean = false,
    val eventSource: String? = null,
    val eventCreatedTime: Long? = null
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads happen in the same order as the
     * primary constructor's parameters and as writeToParcel's writes. A wrong read width or order
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readInt()),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readInt()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readLong()),
        if (parcel.readInt() == 0) {
            null
        } else Status.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else LocationDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else DeviceDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else LocationSettings.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) {
            null
        } else {
            val tempRecipientList = ArrayList<Int>()
            // The element count is read once when the range is built, then that many ints follow.
            // For example, the stream 1, 3, 5, 8, 13 yields [5, 8, 13].
            for (i in 0 until parcel.readInt()) {
                parcel.readInt().let {
                    tempRecipientList.add(it)
                }
            }
            tempRecipientList
        },
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readDouble()),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readLong()),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else EventDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readInt()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readInt()),
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readDouble()),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else (parcel.readLong())
    )

    /**
     * Writes each field in constructor order. The flags argument is passed unchanged to the nested
     * objects' writers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (profileId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profileId?.let { parcel.writeInt(it) }
        }
        parcel.writeString(profileName)
        parcel.writeString(eventType)
        if (deviceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceId?.let { parcel.writeInt(it) }
        }
        parcel.writeString(mdn)
        parcel.writeString(eventId)
        parcel.writeString(messageType)
        if (eventDateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventDateTime?.let { parcel.writeLong(it) }
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status?.writeToParcel(parcel, flags)
        }
        if (locationDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locationDetails?.writeToParcel(parcel, flags)
        }
        if (deviceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceDetails?.writeToParcel(parcel, flags)
        }
        if (settings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            settings?.writeToParcel(parcel, flags)
        }
        parcel.writeString(geofenceType)
        if (geofenceEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geofenceEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        // The list is written as flag, size, then each element. An empty list writes 1 then 0 and
        // reads back as an empty list, which stays distinct from null.
        if (recipientList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recipientList?.size?.let { parcel.writeInt(it) }
            recipientList?.forEach { parcel.writeInt(it) }
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            distance?.let { parcel.writeDouble(it) }
        }
        parcel.writeString(eventStatus)
        if (activeDateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activeDateTime?.let { parcel.writeLong(it) }
        }
        parcel.writeString(deviceType)
        if (eventDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventDetails?.writeToParcel(parcel, flags)
        }
        if (this.locationEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.locationEnabled?.let { parcel.writeInt(it) };
        }
        parcel.writeString(locPermission)
        parcel.writeString(locPrecise)
        // The Parcel constructor passes the read string explicitly, so a null source stays null
        // after the round trip. The "Android" default applies only when an Event is built directly
        // in code.
        parcel.writeString(source)
        parcel.writeInt(if (useLocationPush) 1 else 0)

        if (timeRemaining == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeRemaining?.let {
                parcel.writeInt(it)
            }
        }
        if (distanceToCompare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            distanceToCompare?.let { parcel.writeDouble(it) }
        }
        parcel.writeInt(if (isLastKnownLoc) 1 else 0)
        parcel.writeString(eventSource)
        // eventCreatedTime is a val, so the null check smart-casts it and writeLong needs no let.
        // Being last, it ends the read sequence.
        if (eventCreatedTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(eventCreatedTime)
        }
    }

    /**
     * Returning 0 tells Parcelable that no special objects such as file descriptors are contained.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object must be named CREATOR so that Android's Parcelable machinery can find
     * it. Each call to createFromParcel builds a new Event through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        /**
         * Supplies a null-filled array of the requested size, which the Parcelable machinery uses
         * when unparcelling arrays of Event.
         */
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
