/*
 * Gives the view the provider's about rows each time the screen shows, and decides what a tapped
 * row does.
 */
package com.fenlazo.locator.presentation.settings.about

import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.locator.presentation.settings.navigation.SettingsWebViewAction
import com.fenlazo.ring.commons.base.BasePresenter
import javax.inject.Inject

/**
 * Shows the about rows; the privacy policy opens in the web view, the permissions row opens its screen.
 */
class AboutPresenter @Inject constructor(
        private val aboutItemsProvider: AboutItemsProvider,
        private val settingsEvents: SettingsEvents
) : BasePresenter<AboutContract.View>(), AboutContract.Presenter {

    override fun onViewShowing() {
        super.onViewShowing()
        view.showItems(aboutItemsProvider.getAboutItems())
    }

    override fun onSettingsItemTapped(item: SettingsItem) {
        // Order matters: a row that carries its own action is navigated to first. The shared
        // PRIVACY_POLICY and PERMISSIONS rows have no action, so they are matched by identity,
        // since SettingsItem keeps the default equals. Any other row does nothing.
        when {
            item.action != null -> view.navigate(item.action)
            item == SettingsItem.PRIVACY_POLICY -> view.navigate(SettingsWebViewAction(
                    com.fenlazo.locator.R.string.privacy_policy_url, com.fenlazo.locator.R.string.settings_privacy_policy))
            item == SettingsItem.PERMISSIONS -> view.showPermissions()
        }
    }
}
