/*
 * Logs, at debug level, the integer level from a battery-status pair.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.event.BatteryStatus

val BatteryLevelLogger = { p: Pair<BatteryStatus, Int> -> Log.d("Get new battery state from os, level %d", p.second) }
