package com.fenlazo.locator.analytics

/**
 * Keeps track of whether the locate was shown.
 */
data class TrackedLocate(var wasShown: Boolean = false)
