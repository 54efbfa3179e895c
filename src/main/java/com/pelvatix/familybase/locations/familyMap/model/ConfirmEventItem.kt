/*
 * Parcels a list of ConfirmEvent as an int count followed by each event's own string data. The
 * reader uses that count to rebuild a fresh ArrayList in the same order.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

data class ConfirmEventItem(
        val events: MutableList<ConfirmEvent>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Count first, then each event
        parcel.writeInt(events.size)
        for (event in events) event.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmEventItem> = object : Parcelable.Creator<ConfirmEventItem> {
            override fun createFromParcel(parcel: Parcel): ConfirmEventItem {
                val count = parcel.readInt()
                // Presizing to the count means adds never regrow the list; for example, a count of
                // 3 allocates room for exactly three events.
                val events: MutableList<ConfirmEvent> = ArrayList(count)
                var index = 0
                // Reads exactly count events in write order; a count of 0 skips the loop and
                // yields an empty list.
                while (index != count) {
                    events.add(ConfirmEvent.CREATOR.createFromParcel(parcel))
                    index++
                }
                return ConfirmEventItem(events)
            }
            override fun newArray(size: Int) = arrayOfNulls<ConfirmEventItem?>(size)
        }
    }
}
