package com.fenlazo.ring.commons.cni.models

/**
 * The gateway's answer to blocking or unblocking a device by MAC address.
 */
data class PairLogicalDeviceResponse(val deviceId: String?, val blocked: Boolean)
