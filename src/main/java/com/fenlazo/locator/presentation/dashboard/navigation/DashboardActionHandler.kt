/*
 * Turns navigation actions into screens. getActions lists the action classes this handler is
 * registered for, and handleAction matches on the action's type to start the dashboard activity,
 * show a view or start an intent. Every listed class has a branch in handleAction, so a new action
 * needs an entry in both.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardHomeAction
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardMoreAction
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardPeopleAction
import com.fenlazo.locator.presentation.dashboard.geofenceanomalies.createrule.CreateGeofenceRuleView
import com.fenlazo.locator.presentation.dashboardnavigation.DashboardNavigationActivity
import com.fenlazo.locator.presentation.more.MoreView
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Handles the dashboard actions: the dashboard itself, creating a geofence-anomaly rule, the
 * network location's more info, web pages and the bottom tabs' Home (the dashboard), People (the
 * family list) and More tabs.
 */
class DashboardActionHandler @Inject constructor() : BaseActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            DashboardAction::class.java,
            CreateGeofenceAnomalyAction::class.java,
            NetworkLocationMoreInfoAction::class.java,
            WebPageAction::class.java,
            DashboardMoreAction::class.java,
            DashboardHomeAction::class.java,
            DashboardPeopleAction::class.java
    )

    /**
     * For more info, isLocationFromDevice picks IMPROVE_LOCATION, otherwise TABLET_LOCATION, shown
     * with the member's name. A web page opens its url through an ACTION_VIEW intent.
     */
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        when (action) {
            is DashboardAction -> {
                // clearTask starts the dashboard in a fresh task, otherwise it is started
                // normally. onNavigated runs only in this branch, not for the Home tab, which also
                // starts the dashboard.
                if (action.args.clearTask) {
                    DashboardNavigationActivity.startClearTask(context)
                } else {
                    DashboardNavigationActivity.start(context)
                }
                onNavigated(context)
            }
            is CreateGeofenceAnomalyAction -> showView(context, CreateGeofenceRuleView())
            is NetworkLocationMoreInfoAction -> showView(context, MoreInfoView(
                    if (action.args.isLocationFromDevice) MoreInfoContent.IMPROVE_LOCATION else MoreInfoContent.TABLET_LOCATION,
                    action.args.userName))
            is WebPageAction -> startIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(action.args.url)))
            is DashboardMoreAction -> showView(context, MoreView())
            is DashboardHomeAction -> DashboardNavigationActivity.start(context)
            is DashboardPeopleAction -> showView(context, ManageFamilyView())
        }
    }
}
