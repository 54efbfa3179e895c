package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open the location alerts of that member.
 */
data class RequestLocationAlertsViewEvent(val user: User)
