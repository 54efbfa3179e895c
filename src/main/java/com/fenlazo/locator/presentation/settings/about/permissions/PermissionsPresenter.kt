/*
 * Presenter for the permissions screen. Its only behavior is recording an analytics view event
 * each time the view is shown, after the base presenter's own handling.
 */
package com.fenlazo.locator.presentation.settings.about.permissions

import com.fenlazo.locator.analytics.ChildEvents
import com.fenlazo.ring.commons.base.BasePresenter

import javax.inject.Inject

/**
 * Presenter for the permissions settings screen.
 */
class PermissionsPresenter @Inject constructor(
    // Services
     private val childEvents: ChildEvents
) : BasePresenter<PermissionsContract.View>(), PermissionsContract.Presenter {

    override fun onViewShowing() {
        super.onViewShowing()

        childEvents.trackSettingsPermissionsView()
    }

}
