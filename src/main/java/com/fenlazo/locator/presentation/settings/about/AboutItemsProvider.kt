package com.fenlazo.locator.presentation.settings.about

import com.fenlazo.locator.presentation.settings.SettingsItem

/**
 * Gives the rows of the about screen.
 */
interface AboutItemsProvider {
    fun getAboutItems(): List<SettingsItem>
}
