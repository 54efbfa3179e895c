package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open the details of that member.
 */
data class RequestPersonDetailsViewEvent(val user: User)
