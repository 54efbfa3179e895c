package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.CheckIn
import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open that check-in of the member.
 */
data class RequestPersonLocationCheckInRecordViewEvent(val user: User, val checkIn: CheckIn)
