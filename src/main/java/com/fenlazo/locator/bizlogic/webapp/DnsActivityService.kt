package com.fenlazo.locator.bizlogic.webapp

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface DnsActivityService
