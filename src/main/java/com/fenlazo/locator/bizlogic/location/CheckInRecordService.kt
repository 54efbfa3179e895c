package com.fenlazo.locator.bizlogic.location

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface CheckInRecordService
