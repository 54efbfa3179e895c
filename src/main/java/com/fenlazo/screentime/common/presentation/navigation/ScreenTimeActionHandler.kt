/*
 * Lets the navigator open the screen-time dashboard. getActions declares ScreenTimeAction as the
 * action this handler takes, and handleAction turns such an action into a ScreenTimeDashboardView
 * for the action's user id and shows it.
 */
package com.fenlazo.screentime.common.presentation.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.screentime.common.presentation.dashboard.ScreenTimeDashboardView
import javax.inject.Inject

/**
 * Opens a family member's screen-time dashboard.
 */
class ScreenTimeActionHandler @Inject constructor() : BaseActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(ScreenTimeAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Any other action that reaches this handler is ignored.
        if (action is ScreenTimeAction) {
            showView(context, ScreenTimeDashboardView(action.args.user.id))
        }
    }
}
