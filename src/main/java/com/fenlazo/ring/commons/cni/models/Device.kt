package com.fenlazo.ring.commons.cni.models

import com.fenlazo.ring.gateway.model.DeviceStatus
import com.fenlazo.ring.gateway.model.Platform

/**
 * A child's device as content filtering knows it: its platform, its enrolment status, and whether it is blocked.
 */
data class Device(
        val id: String,
        val name: String? = null,
        val platform: Platform? = null,
        val status: DeviceStatus? = null,
        val blocked: Boolean = false
)
