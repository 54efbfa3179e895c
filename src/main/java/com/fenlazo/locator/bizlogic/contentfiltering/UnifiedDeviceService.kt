package com.fenlazo.locator.bizlogic.contentfiltering

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface UnifiedDeviceService
