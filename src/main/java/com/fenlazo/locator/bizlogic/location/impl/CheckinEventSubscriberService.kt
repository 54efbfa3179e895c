package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.ring.commons.entities.event.CheckinEvent

/**
 * Receives the check-ins family members send.
 */
interface CheckinEventSubscriberService {
    fun onCheckinEvent(event: CheckinEvent)
}
