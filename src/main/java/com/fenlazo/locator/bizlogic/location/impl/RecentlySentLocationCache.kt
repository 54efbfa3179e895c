package com.fenlazo.locator.bizlogic.location.impl

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface RecentlySentLocationCache
