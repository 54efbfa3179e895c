package com.fenlazo.ring.commons.entities.vzw

/** What the carrier knows of a line's device. */
data class CarrierDeviceInfo(val isTablet: Boolean = false, val model: String? = null)
