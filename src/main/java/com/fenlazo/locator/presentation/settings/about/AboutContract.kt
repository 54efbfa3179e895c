/*
 * Ties the about screen to its presenter. The presenter gives the rows through showItems and
 * receives taps as a settings item listener, answering with navigation or the permissions screen.
 * The injector only builds the presenter.
 */
package com.fenlazo.locator.presentation.settings.about

import com.fenlazo.locator.presentation.settings.SettingsContract
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

/**
 * Contract of the about screen: a settings list of the rows AboutItemsProvider gives.
 */
interface AboutContract {
    interface View : ConductorContract.View {
        fun showItems(items: List<SettingsItem>)
        fun navigate(action: Action<*>)
        fun showPermissions()
    }

    interface Presenter : ConductorContract.Presenter<View>, SettingsContract.SettingsItemListener

    interface Injector {
        fun createPresenter(): AboutPresenter
    }
}
