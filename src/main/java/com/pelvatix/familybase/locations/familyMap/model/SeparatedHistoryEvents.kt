/*
 * Holds history events split for display: a tab flag, an optional trimmed list, and two maps from
 * string keys to event lists. Each map defaults to a single "EMPTY_RESPONSE" key with no events.
 * writeToParcel and the Creator must keep one field order: the flag, then the trimmed list behind
 * its own presence flag, then the phone map, then the tab map. Any change to one side must be
 * mirrored on the other, or every later field is misread.
 */
package com.pelvatix.familybase.locations.familyMap.model

import android.os.Parcel
import android.os.Parcelable

class SeparatedHistoryEvents (
    var showTabbedView: Boolean = false,
    var trimmedList: List<HistoryEvent>? = null,
    var phoneEvents: Map<String, List<HistoryEvent>> = mutableMapOf(
        Pair("EMPTY_RESPONSE", emptyList())
    ),
    var tabEvents: Map<String, List<HistoryEvent>> = mutableMapOf(
        Pair("EMPTY_RESPONSE", emptyList())
    )
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeparatedHistoryEvents> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The Boolean is stored as an int, 1 or 0, and reading treats any non-zero value as true.
        writeInt(if (showTabbedView) 1 else 0)
        val trimmed = trimmedList
        if (trimmed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(trimmed.size)
            trimmed.forEach { it.writeToParcel(this, flags) }
        }
        // Each map: entry count, then key, list size and events per entry
        writeInt(phoneEvents.size)
        // The write order follows the map's iteration order. The reader fills a LinkedHashMap, so
        // keys come back in the order they were written.
        for (entry in phoneEvents.entries) {
            writeString(entry.key)
            writeInt(entry.value.size)
            entry.value.forEach { it.writeToParcel(this, flags) }
        }
        writeInt(tabEvents.size)
        for (entry in tabEvents.entries) {
            writeString(entry.key)
            writeInt(entry.value.size)
            entry.value.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<SeparatedHistoryEvents> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SeparatedHistoryEvents {
            val showTabbedView = parcel.readInt() != 0
            val trimmedList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<HistoryEvent>(size).apply {
                    repeat(size) { add(HistoryEvent.CREATOR.createFromParcel(parcel)) }
                }
            }
            val phoneSize = parcel.readInt()
            // The layout is the entry count, then, for each entry, its key, its event count and
            // its events. For example, a map with two keys holding 3 and 0 events writes 2, key,
            // 3, three events, key, 0.
            val phoneEvents = LinkedHashMap<String?, List<HistoryEvent>>(phoneSize)
            repeat(phoneSize) {
                val key = parcel.readString()
                val count = parcel.readInt()
                // The inner count sizes each list, so the number of events decoded matches exactly
                // what was written for that key.
                phoneEvents[key] = ArrayList<HistoryEvent>(count).apply {
                    repeat(count) { add(HistoryEvent.CREATOR.createFromParcel(parcel)) }
                }
            }
            val tabSize = parcel.readInt()
            val tabEvents = LinkedHashMap<String?, List<HistoryEvent>>(tabSize)
            repeat(tabSize) {
                val key = parcel.readString()
                val count = parcel.readInt()
                tabEvents[key] = ArrayList<HistoryEvent>(count).apply {
                    repeat(count) { add(HistoryEvent.CREATOR.createFromParcel(parcel)) }
                }
            }
            // The LinkedHashMaps read above become the two properties through an unchecked cast
            // from nullable to non-null keys.
            return SeparatedHistoryEvents(
                showTabbedView,
                trimmedList,
                phoneEvents as Map<String, List<HistoryEvent>>,
                tabEvents as Map<String, List<HistoryEvent>>
            )
        }

        override fun newArray(size: Int): Array<SeparatedHistoryEvents?> = arrayOfNulls(size)
    }
}
