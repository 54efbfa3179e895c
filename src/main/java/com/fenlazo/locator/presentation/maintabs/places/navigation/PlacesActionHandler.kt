/*
 * Routes three navigation action types. getActions declares the classes this handler accepts, and
 * handleAction picks what to do by the action's runtime type. Places and schedule-check actions
 * show a controller built from the action's member id and display name. The onboarding-finished
 * action records the member and restarts the dashboard.
 */
package com.fenlazo.locator.presentation.maintabs.places.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.LastAddedMemberInMemoryStorage
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity
import com.fenlazo.locator.presentation.maintabs.places.PlacesTabView
import com.fenlazo.locator.presentation.schedulecheck.ScheduleCheckListView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens a member's places or schedule checks, and the dashboard on a member whose onboarding is done.
 */
class PlacesActionHandler @Inject constructor() : BaseActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            PlacesAction::class.java,
            ScheduleChecksListAction::class.java,
            UserOnboardingFinishedAction::class.java
    )

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Actions outside these three types fall through, since the when has no else branch.
        when (action) {
            is PlacesAction -> showView(context, PlacesTabView(action.args.userId, action.args.displayName))
            is ScheduleChecksListAction -> showView(context, ScheduleCheckListView(action.args.userId, action.args.displayName))
            is UserOnboardingFinishedAction -> {
                // The member is recorded before the dashboard starts in a cleared task, and
                // onNavigated is reported for the context after that.
                LastAddedMemberInMemoryStorage.setUserId(action.args.userId)
                DashboardNavigationActivity.startClearTask(context)
                onNavigated(context)
            }
        }
    }
}
