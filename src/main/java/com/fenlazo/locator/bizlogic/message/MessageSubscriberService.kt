package com.fenlazo.locator.bizlogic.message

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface MessageSubscriberService
