package com.fenlazo.locator.bizlogic.location

/**
 * Handed to the screens by the app graph; none of its callers calls a member yet.
 */
interface PickMeUpLocationPublisherService
