package com.fenlazo.locator.analytics

import com.fenlazo.locator.data.stores.LocationStore

/**
 * Analytics of location requests: what started a request, how a push asking for the location
 * arrived, and how a failed request was resolved (kept in the location store).
 */
class LocationAnalytics(private val locationStore: LocationStore) {

    /** What made the app ask for a family member's location. */
    enum class Trigger {
        REFRESH_TRIGGER
    }

    /** The priority with which a push asking for this device's location arrived. */
    enum class RequestReceivedVia {
        PUSH_PRIORITY_HIGH,
        PUSH_PRIORITY_NORMAL,
        PUSH_PRIORITY_DOWNGRADED,
        PUSH_PRIORITY_UNKNOWN
    }

    /** How a location request that failed ended. */
    enum class Resolution {
        LOCATED_COULD_NOT_SEND
    }

    companion object
}
