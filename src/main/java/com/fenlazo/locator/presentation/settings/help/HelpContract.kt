/*
 * Defines how the help screen's presenter and view talk to each other: the presenter pushes
 * SettingsItem lists to the view, the view reports taps, and the presenter answers with
 * showAction.
 */
package com.fenlazo.locator.presentation.settings.help

import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

interface HelpContract {

    interface View : ConductorContract.View {
        fun setItems(items: List<SettingsItem>)
        fun showAction(action: Action<*>)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onItemSelected(item: SettingsItem)
    }

}
