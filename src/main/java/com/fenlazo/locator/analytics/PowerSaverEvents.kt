package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * The screen turning on or off while the device's power save mode is on.
 */
class PowerSaverEvents @Inject constructor() : BaseAnalytics() {
    fun onScreenStateChanged(screenOn: Boolean) =
            trackEvent("power_save_screen_state", mapOf("screen_on" to screenOn))
}
