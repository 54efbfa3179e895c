package com.fenlazo.locator.bizlogic.licenceexpiration

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface LicenseExpirationSubscriberService
