package com.fenlazo.locator.bizlogic.battery

/**
 * The battery level a family member's device last reported.
 */
data class BatteryStateModel(val userId: String, val batteryLevel: Int)
