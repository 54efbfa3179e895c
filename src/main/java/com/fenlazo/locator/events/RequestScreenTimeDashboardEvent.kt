package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open the screen-time dashboard of that member.
 */
data class RequestScreenTimeDashboardEvent(val user: User)
