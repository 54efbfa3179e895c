package com.fenlazo.locator.bizlogic.analytics

/**
 * Reports the provisioning of the app (its first setup on a device). None of its callers calls a
 * member yet.
 */
interface ProvisioningEventService
