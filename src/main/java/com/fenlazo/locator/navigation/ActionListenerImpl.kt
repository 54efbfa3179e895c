/*
 * Logs each navigator action by its class simple name and reports that same name to
 * CrashlyticsInitializer as the current screen; nested actions are received but not handled.
 */
package com.fenlazo.locator.navigation

import com.fenlazo.locator.crash.CrashlyticsInitializer
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.ActionListener
import com.fenlazo.ring.navigator.NestedAction
import javax.inject.Inject

class ActionListenerImpl @Inject constructor(
) : ActionListener {

    override fun onAction(action: Action<*>) {

        val actionSimpleName= action.javaClass.simpleName
        Log.info("Handling action - $actionSimpleName")

        CrashlyticsInitializer.setCurrentScreen(actionSimpleName)
    }

    override fun onNestedAction(nestedAction: NestedAction<*>) {
    }
}
