package com.pelvatix.familybase

import com.pelvatix.familybase.core.BaseApplication

/**
 * The parent app's Application. Besides the base graph it keeps the times of the last check-in
 * request and of the last check-in dialog, which the map screens compare against their timeouts.
 */
class VerizonSmartApplication : BaseApplication() {

    /** When the check-in button was last pressed (epoch millis). */
    var lastCheckInTime: Long = 0L

    /** When the check-in dialog was last shown (epoch millis). */
    var checkInTime: Long = 0L
}
