package com.fenlazo.locator.bizlogic.schedulecheck

import com.fenlazo.locator.presentation.notification.ScheduleCheckPopupNotification
import javax.inject.Inject

/**
 * Implements ScheduleCheckEventSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class ScheduleCheckEventSubscriberServiceImpl @Inject constructor(
        val scheduleCheckService: ScheduleCheckService,
        val scheduleCheckPopupNotification: ScheduleCheckPopupNotification) : ScheduleCheckEventSubscriberService
