package com.fenlazo.locator.bizlogic.user

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface UserNotificationsService
