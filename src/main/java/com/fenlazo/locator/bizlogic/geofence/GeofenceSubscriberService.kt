package com.fenlazo.locator.bizlogic.geofence

/**
 * Shows the family's events about a member arriving at or leaving a place; the event processor takes it from the app graph, and no
 * caller asks it anything yet.
 */
interface GeofenceSubscriberService
