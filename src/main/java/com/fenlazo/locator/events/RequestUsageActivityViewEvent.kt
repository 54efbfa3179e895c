package com.fenlazo.locator.events

import com.fenlazo.ring.commons.ui.CompoundGraphView

/**
 * Posted on the event bus: open the call or text history of that member (in its group and time zone).
 */
data class RequestUsageActivityViewEvent(val userId: String, val groupId: String, val timeZone: String, val graphType: CompoundGraphView.GraphType)
