package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open the usage limits of that member.
 */
data class RequestUsageLimitsViewEvent(val group: Group, val user: User, val isKidsPlan: Boolean)
