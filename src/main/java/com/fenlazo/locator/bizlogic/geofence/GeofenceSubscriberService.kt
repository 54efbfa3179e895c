package com.fenlazo.locator.bizlogic.geofence

import com.fenlazo.ring.commons.entities.event.GeofenceEvent

/**
 * Shows the family's events about a member arriving at or leaving a place; the event processor takes it from the app graph.
 */
interface GeofenceSubscriberService {
    fun onGeofenceEvent(event: GeofenceEvent)
}
