/*
 * Shows and hides the app-update pop-up; showing records an analytics event first, and hiding
 * records nothing.
 */
package com.fenlazo.locator.bizlogic.onupdate

import com.fenlazo.locator.analytics.AppUpdateEvents
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification
import javax.inject.Inject

class AppUpdateNotifierImpl @Inject constructor(
        private val appUpdateEvents: AppUpdateEvents,
        private val popUpNotification: OnAppUpdatePopUpNotification
) : AppUpdateNotifier {
    override fun showUpdateNotification() {
        // Tracked before show, so the event is already recorded if showing the pop-up throws.
        appUpdateEvents.trackUpdateNotificationShown()
        popUpNotification.show()
    }

    override fun hideUpdateNotification() {
        popUpNotification.hide()
    }
}
