package com.fenlazo.locator.bizlogic.geofence.impl

import com.fenlazo.locator.bizlogic.geofence.GeofenceSubscriberService
import com.fenlazo.locator.presentation.notification.GeofencePopupNotification
import javax.inject.Inject

/**
 * Shows arrivals and departures as popups; no caller asks it anything yet.
 */
class GeofenceSubscriberServiceImpl @Inject constructor(
        private val geofencePopupNotification: GeofencePopupNotification
) : GeofenceSubscriberService
