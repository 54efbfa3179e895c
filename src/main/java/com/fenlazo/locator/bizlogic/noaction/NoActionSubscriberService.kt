package com.fenlazo.locator.bizlogic.noaction

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface NoActionSubscriberService
