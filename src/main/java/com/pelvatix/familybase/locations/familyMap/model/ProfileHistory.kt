/*
 * Wraps an optional list of history events as a response and carries it through an Android Parcel.
 * The Creator reads back the fields writeToParcel wrote, in the same order: a presence flag, then
 * a count and each event.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.familybase.core.data.response.BaseResponse

class ProfileHistory(
    val events: List<HistoryEvent>?
): BaseResponse() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileHistory> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {

        // Presence flag, then size and each event
        if (events == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(events.size)
            events.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<ProfileHistory> {

        override fun createFromParcel(parcel: Parcel): ProfileHistory {
            // A zero flag gives null; otherwise the count says how many events to decode. For
            // example, flag 1 and size 2 read two events. An empty list writes 1 then 0 and comes
            // back empty, not null.
            val events = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<HistoryEvent>(size).apply {
                    repeat(size) { add(HistoryEvent.CREATOR.createFromParcel(parcel)) }
                }
            }
            return ProfileHistory(events)
        }

        override fun newArray(size: Int): Array<ProfileHistory?> = arrayOfNulls(size)
    }
}
