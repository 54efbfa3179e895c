/*
 * Opens the Verizon time limits screen for a TimeLimitsAction, building it from the group id, user
 * id, display name, kids-plan flag and tablet flag carried in the action's args.
 */
package com.fenlazo.locator.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.limits.TimeLimitsAction
import com.fenlazo.locator.presentation.limits.navigation.TimeLimitsActionsHandler
import com.fenlazo.locator.presentation.limits.time.VerizonTimeLimitsView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

class VerizonTimeLimitsActionHandler @Inject constructor() : TimeLimitsActionsHandler() {

    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(TimeLimitsAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, clazz: Class<out Action<*>>?, navigator: Navigator) {
        // Any action other than TimeLimitsAction is handed to the parent TimeLimitsActionsHandler
        // unchanged.
        when (action) {
            is TimeLimitsAction -> (action.args as TimeLimitsAction.Args).let {
                showView(context, VerizonTimeLimitsView(it.groupId, it.userId, it.displayName, it.isKidsPlan, it.isTablet))
            }
            else -> super.handleAction(context, action, clazz, navigator)
        }
    }

}
