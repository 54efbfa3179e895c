package com.fenlazo.locator.bizlogic.malicioussite

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface MaliciousSiteVisitedSubscriberService
