/*
 * Wraps an account id, a product type and an optional list of LocationSharingEvent entries for
 * parcelling. It writes the id, the product string, a presence flag, the list size and then each
 * event's own data, and reads them back in that sequence through LocationSharingEvent.CREATOR.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

data class LocationSharingSettingEvent(

    val accountId: Int,
    val productType: String = "vsf",
    val events: List<LocationSharingEvent>? = null

) : BaseResponse() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationSharingSettingEvent> {
            override fun createFromParcel(parcel: Parcel) = LocationSharingSettingEvent(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    val items = mutableListOf<LocationSharingEvent>()
                    // A size of 0 makes the range 1..0 empty, which gives an empty non-null list;
                    // each pass consumes exactly one event's fields.
                    for (i in 1..parcel.readInt()) items += LocationSharingEvent.CREATOR.createFromParcel(
                        parcel
                    )
                    items
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationSharingSettingEvent?>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountId)
        parcel.writeString(productType)
        if (events == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(events.size)
            for (item in events) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

}
