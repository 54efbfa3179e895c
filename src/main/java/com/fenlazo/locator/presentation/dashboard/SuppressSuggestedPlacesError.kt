package com.fenlazo.locator.presentation.dashboard

/**
 * Maps any error to false.
 */
object SuppressSuggestedPlacesError : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean {
        // Every error type is swallowed alike; none is logged or rethrown.
        return false
    }
}
