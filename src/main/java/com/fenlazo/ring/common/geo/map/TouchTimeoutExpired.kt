package com.fenlazo.ring.common.geo.map

/**
 * Posted on the event bus when a touch's hold on automatic camera moves is over; tells whether
 * the shown location came from this device.
 */
class TouchTimeoutExpired(val isLocationFromDevice: Boolean = false)
