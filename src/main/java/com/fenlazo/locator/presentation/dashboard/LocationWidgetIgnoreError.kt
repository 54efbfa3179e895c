package com.fenlazo.locator.presentation.dashboard

/**
 *
 * Map any error to false.
 *
 */
internal object LocationWidgetIgnoreError : (Throwable) -> Boolean {
    /**
     * Every Throwable, whatever its type, yields false and nothing is rethrown.
     */
    override fun invoke(p1: Throwable): Boolean = false
}
