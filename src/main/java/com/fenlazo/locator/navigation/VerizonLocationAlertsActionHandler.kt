/*
 * Routes a LocationAlertsAction to an alert landing screen built from the action's user id and
 * user name. getActions registers that action class with the navigator so it is sent here, and
 * handleAction ignores any other action. The args' replaceCurrentController flag picks whether the
 * landing view replaces the current screen or is pushed on top of it.
 */
package com.fenlazo.locator.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.alertlanding.VerizonAlertLandingView
import com.fenlazo.locator.presentation.dashboard.navigation.LocationAlertsAction
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

class VerizonLocationAlertsActionHandler @Inject constructor(): BaseActionHandler() {
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        if (action is LocationAlertsAction) {
            if (action.args.replaceCurrentController) {
                replaceView(context, createAlertLandingView(action))
            } else {
                pushView(context, createAlertLandingView(action))
            }
        }

    }

    override fun getActions(): MutableSet<Class<out Action<*>>> = WhereUtil.setOf(LocationAlertsAction::class.java)

    /**
     * Only userId and userName are taken from the args; the replace flag is read separately in
     * handleAction.
     */
    fun createAlertLandingView(action: LocationAlertsAction): VerizonAlertLandingView = VerizonAlertLandingView(action.args.userId, action.args.userName)
}
