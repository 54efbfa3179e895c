package com.fenlazo.locator.presentation.history

import com.fenlazo.locator.R
import com.fenlazo.ring.common.geo.GeocodeAddress
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.entities.HistoryRecord
import com.fenlazo.ring.commons.entities.Place
import java.text.DateFormat
import java.util.Date

/**
 * One row of the location history as shown: what happened, where (the place it fell in, else the
 * street found for the position, with the city below), when, and how accurate the position was.
 */
class HistoryEventViewModel(
        val recordId: String?,
        val type: HistoryType,
        val time: Date,
        val title: String,
        val subtitle: String?,
        val icon: Int,
        val timeOfDay: String,
        val accuracyString: String?,
        val latLon: LatLon?,
        val accuracyMeters: Float,
        val place: Place?
) {

    /** Only a record with a position opens on the map. */
    fun isClickable(): Boolean = latLon != null

    override fun toString(): String = "HistoryEventViewModel($recordId ${type.typeString} $time)"

    companion object {

        /** The row of [record], named after [place] when it fell in one, else after [address]. */
        @JvmStatic
        fun create(record: HistoryRecord, place: Place?, address: GeocodeAddress?): HistoryEventViewModel {
            val location = record.location
            val time = location?.observedTimestamp ?: Date(0)
            val latLon = if (location?.lat != null && location.lon != null) LatLon(location.lat, location.lon) else null
            val accuracy = location?.accuracyMeters
            val type = typeOf(record)
            return HistoryEventViewModel(
                    record.id,
                    type,
                    time,
                    place?.name ?: address?.streetAddress ?: "",
                    if (place != null) address?.addressWithCityState else address?.cityAndState,
                    iconOf(type),
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(time),
                    accuracy?.let { "${Math.round(it.toDouble())} m" },
                    latLon,
                    accuracy?.toFloat() ?: 0f,
                    place)
        }

        /** The record's kind from its type string; an unknown string gives [HistoryType.Unknown]. */
        @JvmStatic
        fun typeOf(record: HistoryRecord): HistoryType = when (record.type) {
            HistoryType.Location.typeString -> HistoryType.Location
            HistoryType.Geofence.typeString -> HistoryType.Geofence
            HistoryType.ScheduleCheck.typeString -> HistoryType.ScheduleCheck
            "checkin" -> HistoryType.CheckIn(!record.isAcknowledged, record.eventId ?: record.id ?: "")
            else -> HistoryType.Unknown
        }

        private fun iconOf(type: HistoryType): Int = when (type) {
            is HistoryType.CheckIn -> R.drawable.ic_check
            HistoryType.Geofence -> R.drawable.ic_place_other
            HistoryType.ScheduleCheck -> R.drawable.icon_all_hours
            else -> R.drawable.live_location
        }
    }
}
