package com.fenlazo.locator.events

import com.fenlazo.ring.commons.ui.CompoundGraphView

/**
 * Posted on the event bus: open the call or text activity of that member's device.
 */
data class RequestUsageActivityViewEvent(val userId: String, val userName: String?, val deviceId: String?, val graphType: CompoundGraphView.GraphType)
