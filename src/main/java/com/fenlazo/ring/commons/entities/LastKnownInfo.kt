package com.fenlazo.ring.commons.entities

/**
 * What the gateway last heard from a member's device: its location settings, its OS and battery state.
 */
class LastKnownInfo(
        val lastKnownLocationSettings: LastKnownLocationSettings = LastKnownLocationSettings(),
        val mobileClientOs: MobileClientOs? = null,
        val lastKnownBatteryState: com.fenlazo.ring.commons.entities.event.BatteryStateEvent? = null
) {
    /** When the member's device was activated; null while it never has been. */
    var lastActivationTimestamp: Long? = null

    enum class MobileClientOs {
        ANDROID,
        IOS
    }

    data class LastKnownLocationSettings(
            val locationServiceEnabled: Boolean = false,
            val appAuthorized: Boolean = false,
            val backgroundRefreshEnabled: Boolean? = null,
            val isPreciseLocationEnabled: Boolean? = null
    )
}
