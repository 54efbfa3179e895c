/*
 * Gives the help screen its items when it starts and turns a tapped item into navigation through
 * the view.
 */
package com.fenlazo.locator.presentation.settings.help

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.ring.commons.base.BasePresenter
import javax.inject.Inject

/**
 * Presenter of help screen.
 */
class HelpPresenter @Inject constructor() : BasePresenter<HelpContract.View>(), HelpContract.Presenter {

    /**
     * Every start sets all three items again, in this fixed order, after the base class has run
     * its own start.
     */
    override fun onStart() {
        super.onStart()
        view.setItems(
                WhereUtil.listOf(
                        HelpItem.FAQ,
                        HelpItem.HELP_SUPPORT,
                        HelpItem.SEND_FEEDBACK
                ))
    }

    override fun onItemSelected(item: SettingsItem) {
        // An item with a null action does nothing when tapped.
        item.action?.let { view.showAction(it) }
    }

}
