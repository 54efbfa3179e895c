package com.fenlazo.locator.presentation.history

/**
 * Representation of History types.
 */
sealed class HistoryType(val typeString: String) {

    //region Object types

    object ScheduleCheck: HistoryType("scheduleCheck")
    object Geofence: HistoryType("geofence")
    /**
     * CheckIn is a class so that each one carries its own eventId and acknowledgement state. All
     * of them share the type string "checkin".
     */
    class CheckIn(val needsAcknowledging: Boolean, val eventId: String) : HistoryType("checkin")
    object Location: HistoryType("location")
    object Unknown : HistoryType("unknown")

    //endregion Object types

}
