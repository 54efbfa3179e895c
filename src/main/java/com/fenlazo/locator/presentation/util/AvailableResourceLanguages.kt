package com.fenlazo.locator.presentation.util

/**
 * The languages that the app's resources are translated to.
 */
interface AvailableResourceLanguages {
    val availableLanguages: Array<String>
}
