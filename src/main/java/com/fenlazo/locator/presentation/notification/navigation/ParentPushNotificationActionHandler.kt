/*
 * Handles a pick-me-up notification the user has opened. It may record an analytics event, then
 * stores the member's user id in memory, then starts the dashboard activity. It registers a single
 * action class, and handleAction ignores any action of another type.
 */
package com.fenlazo.locator.presentation.notification.navigation

import android.content.Context
import androidx.core.app.TaskStackBuilder
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.LastAddedMemberInMemoryStorage
import com.fenlazo.locator.analytics.PickMeUpEvents
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity
import com.fenlazo.locator.presentation.notification.navigation.actions.PickMeUpFromNotificationAction
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

class ParentPushNotificationActionHandler @Inject constructor(private val pickMeUpEvents: PickMeUpEvents) : BaseActionHandler() {

    /**
     * Declares PickMeUpFromNotificationAction as the only action class this handler takes.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.singleton(PickMeUpFromNotificationAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        if (action is PickMeUpFromNotificationAction) {
            // The opened event is sent only when the action was built with trackWhenOpened set to
            // true, and it is sent before any navigation starts.
            if (action.trackWhenOpened) {
                pickMeUpEvents.trackPickMeUpOpened(action.pickMeUpId, action.analyticsType)
            }
            // The id is stored before the dashboard is launched, so the value is already set when
            // that activity starts.
            LastAddedMemberInMemoryStorage.setUserId(action.userId)
            // No parent stack is added, so the task stack holds only the dashboard intent, and
            // startActivities launches it from the given context.
            context.startActivities(TaskStackBuilder.create(context)
                    .addNextIntent(DashboardNavigationActivity.createIntent(context))
                    .intents)
        }
    }
}
