package com.fenlazo.locator.bizlogic.geofence.impl

import com.fenlazo.locator.bizlogic.geofence.GeofenceSubscriberService
import com.fenlazo.locator.presentation.notification.GeofencePopupNotification
import com.fenlazo.ring.commons.entities.event.GeofenceEvent
import javax.inject.Inject

/**
 * Shows arrivals and departures as popups.
 */
class GeofenceSubscriberServiceImpl @Inject constructor(
        private val geofencePopupNotification: GeofencePopupNotification
) : GeofenceSubscriberService {

    override fun onGeofenceEvent(event: GeofenceEvent) = geofencePopupNotification.showPopup(event)
}
