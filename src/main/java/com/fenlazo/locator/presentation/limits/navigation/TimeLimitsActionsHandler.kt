/*
 * Turns two navigator action types into screens. A list action opens TimeLimitsView with the
 * group, user, display name, plan and tablet flags. An edit action opens TimeLimitsEditView for
 * one restriction, with its id and type. The handler is open and injected with no dependencies.
 */
package com.fenlazo.locator.presentation.limits.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.limits.TimeLimitsAction
import com.fenlazo.locator.bizlogic.limits.TimeLimitsEditAction
import com.fenlazo.locator.presentation.limits.time.TimeLimitsView
import com.fenlazo.locator.presentation.limits.timelimitsedit.TimeLimitsEditView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens the time restrictions list and the editing of one restriction. A flavour's handler
 * extends it to show its own list screen.
 */
open class TimeLimitsActionsHandler @Inject constructor() : BaseActionHandler() {

    /**
     * These classes tell the navigator which actions to route here, and handleAction has a branch
     * for each.
     */
    override fun getActions(): Set<Class<out Action<*>>> =
            WhereUtil.setOf(TimeLimitsAction::class.java, TimeLimitsEditAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, clazz: Class<out Action<*>>?, navigator: Navigator) {
        // Any other action falls through the when without effect. The tablet flag reaches only the
        // list screen.
        when (action) {
            is TimeLimitsAction -> with(action.args) {
                showView(context, TimeLimitsView(groupId, userId, displayName, isKidsPlan, isTablet))
            }
            is TimeLimitsEditAction -> with(action.args) {
                showView(context, TimeLimitsEditView(restrictionId, restrictionType, groupId, userId, displayName, isKidsPlan))
            }
        }
    }
}
