/*
 * Supplies the about screen's entries as three settings items (privacy policy, permissions and app
 * version), in the order they are returned.
 */
package com.fenlazo.locator.presentation.settings.about.di

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.locator.presentation.settings.about.AboutItemsProvider

/**
 * Items provider for the about screen.
 */
object AboutItemsProviderImpl : AboutItemsProvider {

    override fun getAboutItems(): List<SettingsItem> =
        WhereUtil.listOf(SettingsItem.PRIVACY_POLICY,
               SettingsItem.PERMISSIONS,
               SettingsItem.APP_VERSION)
}
