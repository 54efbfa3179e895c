package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open the contacts of that member.
 */
data class RequestContactsViewEvent(val group: Group, val user: User)
