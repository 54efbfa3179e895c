/*
 * Turns each CheckinEvent delivered to this subscriber into a popup through
 * CheckinPopupNotification. There is no filtering, so every event reaching onCheckinEvent is
 * shown.
 */
package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.locator.bizlogic.location.impl.CheckinEventSubscriberService
import com.fenlazo.locator.presentation.notification.CheckinPopupNotification
import com.fenlazo.ring.commons.entities.event.CheckinEvent
import javax.inject.Inject

/**
 * Tells the parent of each check-in a family member sends.
 */
class CheckinEventSubscriberServiceImpl @Inject constructor(
        val checkinPopupNotification: CheckinPopupNotification) : CheckinEventSubscriberService {

    /**
     * Passes the event unchanged; the return type is whatever showPopup returns.
     */
    override fun onCheckinEvent(event: CheckinEvent) = checkinPopupNotification.showPopup(event)
}
