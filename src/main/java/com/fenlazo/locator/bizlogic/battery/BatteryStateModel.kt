package com.fenlazo.locator.bizlogic.battery

import com.fenlazo.ring.commons.entities.event.BatteryStateEvent

/**
 * The battery level a family member's device last reported.
 */
data class BatteryStateModel(val userId: String, val batteryLevel: Int) {
    /** The state a battery event reports; an event without a level reads as [UNKNOWN_LEVEL]. */
    constructor(event: BatteryStateEvent) : this(event.userId, event.level ?: UNKNOWN_LEVEL)

    companion object {
        const val UNKNOWN_LEVEL = -1

        /** No member's battery state is known yet. */
        val empty = BatteryStateModel("", UNKNOWN_LEVEL)
    }
}
