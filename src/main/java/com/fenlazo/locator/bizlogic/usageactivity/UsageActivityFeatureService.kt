package com.fenlazo.locator.bizlogic.usageactivity

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface UsageActivityFeatureService
