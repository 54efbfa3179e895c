package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.Function

/**
 *
 * Map any error to false.
 *
 */
internal object GeofenceAnomalyIgnoreError : Function<Throwable, Boolean> {
    /**
     * Every Throwable, regardless of type, yields false and nothing is rethrown.
     */
    override fun apply(t: Throwable): Boolean = false
}
