/*
 * Routes both schedule check actions to the same editor screen. getActions tells the navigator
 * which action classes this handler takes, and handleAction opens EditScheduleCheckView through
 * launch. A new-check action passes no schedule check ID, while an edit action passes the ID it
 * carries.
 */
package com.fenlazo.locator.presentation.editschedulecheck.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.editschedulecheck.EditScheduleCheckView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Handles the schedule check navigation actions. The editor opens in a new activity: saving it
 * finishes its activity.
 */
open class ScheduleCheckActionHandler @Inject constructor(): BaseActionHandler() {
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Any other action type matches no branch and has no effect.
        when (action) {
            is NewScheduleCheckAction -> {
                launch(context, EditScheduleCheckView(action.args.userId, action.args.displayName))
            }
            is EditScheduleCheckAction -> {
                // Only this branch uses the three-argument editor constructor, so only this branch
                // targets an existing check.
                launch(context, EditScheduleCheckView(action.args.userId, action.args.displayName, action.args.scheduleCheckId))
            }
        }
    }

    override fun getActions(): MutableSet<Class<out Action<*>>> {
        return WhereUtil.setOf(
            EditScheduleCheckAction::class.java,
            NewScheduleCheckAction::class.java
        )
    }
}
