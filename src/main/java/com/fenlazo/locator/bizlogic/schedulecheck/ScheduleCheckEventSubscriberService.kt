package com.fenlazo.locator.bizlogic.schedulecheck

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface ScheduleCheckEventSubscriberService
