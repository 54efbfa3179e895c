package com.fenlazo.ring.commons.cni.models

/**
 * A device that was added to a group, and the id and code to pair it with.
 */
data class AddedDevice(val deviceId: String, val pairingCode: String? = null)
