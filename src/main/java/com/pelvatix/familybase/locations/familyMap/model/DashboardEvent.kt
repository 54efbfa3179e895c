/*
 * Carries a dashboard event payload (account, message ids, event lists, geofence recipients and
 * scheduled-alert selections, plus device and app metadata) and flattens it into an Android Parcel
 * and back. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order. Each nullable list is framed as a 0/1 presence int, then a size, then each element
 * written by its own writeToParcel and read by its own CREATOR. Device fields default from
 * android.os.Build only when the object is built in code; a copy rebuilt from a parcel keeps the
 * values that were written.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.locations.geoFencingAlert.model.Recipient
import com.pelvatix.familybase.locations.locationAlert.model.ChildSelectionDataModel

/**
 * The defaults for productType, deviceOS, deviceOSVersion, deviceModel and MAPPVersion apply only
 * when a caller omits those arguments.
 */
data class DashboardEvent(
    val accountId: Int? = null,
    val productType: String = "vsf",
    val messageId: String? = null,
    val events: MutableList<Event>? = null,
    val configGeofenceSettings: MutableList<Recipient>? = null,
    val configScheduledAlertSettings: MutableList<ChildSelectionDataModel>? = null,
    var description: String? = null,
    val deviceOS: String = "Android",
    val deviceOSVersion: String? = "Android ${Build.VERSION.RELEASE}",
    val appStatus: String? = null,
    val deviceModel: String? = "${Build.MANUFACTURER} ${Build.MODEL}",
    val MAPPVersion: String? = "8.53.1.2",
    val messageInitiatedFrom: String? = null,
    val messageTrigger: String? = null,
) : BaseResponse() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardEvent> = object : Parcelable.Creator<DashboardEvent> {
            // Reads the fields in the order writeToParcel writes them; reordering or skipping one
            // shifts every later read and corrupts the rebuilt object.
            override fun createFromParcel(parcel: Parcel): DashboardEvent {
                // accountId uses a presence flag: an int of 0 means null, otherwise the next int
                // is the value, so the ints 1 then 42 give accountId 42.
                return DashboardEvent(
                    accountId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    productType = parcel.readString()!!,
                    messageId = parcel.readString(),
                    events = if (parcel.readInt() == 0) null else ArrayList<Event>().apply {
                        // The count comes before the elements, so a non-null empty list written as
                        // 1, 0 comes back as an empty ArrayList rather than null.
                        repeat(parcel.readInt()) {
                            add(Event.CREATOR.createFromParcel(parcel))
                        }
                    },
                    configGeofenceSettings = if (parcel.readInt() == 0) null else ArrayList<Recipient>()
                        .apply {
                            repeat(parcel.readInt()) {
                                add(Recipient.CREATOR.createFromParcel(parcel))
                            }
                        },
                    configScheduledAlertSettings = if (parcel.readInt() == 0) null else ArrayList<ChildSelectionDataModel>().apply {
                        repeat(parcel.readInt()) {
                            add(ChildSelectionDataModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    description = parcel.readString(),
                    deviceOS = parcel.readString()!!,
                    deviceOSVersion = parcel.readString(),
                    appStatus = parcel.readString(),
                    deviceModel = parcel.readString(),
                    MAPPVersion = parcel.readString(),
                    messageInitiatedFrom = parcel.readString(),
                    messageTrigger = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DashboardEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reports 0 when events is null, so callers can use the count without checking the list
     * themselves.
     */
    val eventsListSize: Int
        get() {
            var size = 0
            events?.let {
                size = it.size
            }
            return size
        }

    /**
     * Writes the fields in the order createFromParcel reads them; productType and deviceOS are
     * non-null here, and the reader relies on that with !!.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A Parcel int has no null, so 0 marks a missing accountId and 1 is followed by the
            // actual value.
            if (accountId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(accountId)
            }
            writeString(productType)
            writeString(messageId)
            if (events == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes first so the reader knows how many Event entries to create; each
                // element then writes itself inline with the same flags.
                writeInt(events.size)
                events.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            if (configGeofenceSettings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(configGeofenceSettings.size)
                configGeofenceSettings.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            if (configScheduledAlertSettings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(configScheduledAlertSettings.size)
                configScheduledAlertSettings.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // writeString accepts null, so the remaining nullable strings need no presence flag.
            writeString(description)
            writeString(deviceOS)
            writeString(deviceOSVersion)
            writeString(appStatus)
            writeString(deviceModel)
            writeString(MAPPVersion)
            writeString(messageInitiatedFrom)
            writeString(messageTrigger)
        }
    }
}
