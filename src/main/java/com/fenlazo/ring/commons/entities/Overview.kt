package com.fenlazo.ring.commons.entities

/**
 * What the backend's overview call gives at start: the user and the system settings.
 */
data class Overview(val me: Me, val systemInfo: SystemInfo)
