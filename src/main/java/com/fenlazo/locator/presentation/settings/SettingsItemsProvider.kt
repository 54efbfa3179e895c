package com.fenlazo.locator.presentation.settings

import io.reactivex.Single

/**
 * Gives the rows of the settings screen; each carrier builds its own list.
 */
interface SettingsItemsProvider {
    val settingsItems: Single<List<SettingsItem>>
}
