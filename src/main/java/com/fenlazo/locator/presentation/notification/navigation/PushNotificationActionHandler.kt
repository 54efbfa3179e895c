/*
 * Routes opened push notifications to their screens: geofence, schedule check, scout connection,
 * malicious site, device status, manual DHCP and app update. ACTIONS declares the seven classes,
 * and handleAction picks a branch by the action's runtime type. Geofence and schedule-check
 * actions open the map bottom sheet for one member through navigateTo. The four alert-style
 * actions all go to the dashboard alerts screen through the navigator. App update opens family
 * settings. The schedule-check and app-update branches also track an analytics event before they
 * navigate.
 */
package com.fenlazo.locator.presentation.notification.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.analytics.AppUpdateEvents
import com.fenlazo.locator.analytics.ScheduleAlertsEvents
import com.fenlazo.locator.bizlogic.deeplink.navigation.BaseDeepLinkActionHandler
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardAlertsAction
import com.fenlazo.locator.presentation.map.bottomsheet.BottomSheetMapView
import com.fenlazo.locator.presentation.notification.navigation.actions.AppUpdatedNotificationAction
import com.fenlazo.locator.presentation.notification.navigation.actions.DeviceStatusChangeNotificationAction
import com.fenlazo.locator.presentation.notification.navigation.actions.GeofenceNotificationAction
import com.fenlazo.locator.presentation.notification.navigation.actions.MaliciousSiteVisitedNotificationAction
import com.fenlazo.locator.presentation.notification.navigation.actions.ManualDhcpNotificationAction
import com.fenlazo.locator.presentation.notification.navigation.actions.ScheduleCheckNotificationAction
import com.fenlazo.locator.presentation.notification.navigation.actions.ScoutConnectionStatusNotificationAction
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.ParcelableAction
import javax.inject.Inject

class PushNotificationActionHandler @Inject constructor(
        private val appUpdateEvents: AppUpdateEvents,
        private val scheduleAlertsEvents: ScheduleAlertsEvents
) : BaseDeepLinkActionHandler() {

    companion object {
        /**
         * Built once in the companion and readable without an instance. A new notification action
         * needs both an entry here and a branch in handleAction.
         */
        val ACTIONS: Set<Class<out ParcelableAction<ParcelableAction.Args>>> = WhereUtil.setOfClasses(
                GeofenceNotificationAction::class.java,
                MaliciousSiteVisitedNotificationAction::class.java,
                ScoutConnectionStatusNotificationAction::class.java,
                ScheduleCheckNotificationAction::class.java,
                DeviceStatusChangeNotificationAction::class.java,
                ManualDhcpNotificationAction::class.java,
                AppUpdatedNotificationAction::class.java
        )

    }

    override fun getActions(): Set<Class<out Action<*>>> = ACTIONS

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // The when has no else branch, so an action of any other type passes through with no
        // effect.
        when (action) {
            is GeofenceNotificationAction -> {
                val userId = action.userId
                val displayName = action.displayName
                val placeId = action.placeId
                val geofenceEventId = action.geofenceEventId
                // Passes all four geofence values into the map view. The final argument is true in
                // both map branches.
                navigateTo(context, BottomSheetMapView(userId, displayName, placeId, geofenceEventId, true))
            }
            is ScheduleCheckNotificationAction -> {
                val userId = action.userId
                val displayName = action.displayName
                // The check is tracked with the user id first. A schedule check carries no place
                // or geofence event id, so the map view gets null in those two slots.
                scheduleAlertsEvents.trackScheduleCheck(userId)
                navigateTo(context, BottomSheetMapView(userId, displayName, null, null, true))
            }
            is ScoutConnectionStatusNotificationAction -> {
                // Every alert branch sends the same DashboardAlertsAction. Only the source class
                // passed as the third argument differs.
                navigator.navigate(context, DashboardAlertsAction(), ScoutConnectionStatusNotificationAction::class.java)
            }
            is MaliciousSiteVisitedNotificationAction -> {
                navigator.navigate(context, DashboardAlertsAction(), MaliciousSiteVisitedNotificationAction::class.java)
            }
            is DeviceStatusChangeNotificationAction -> {
                navigator.navigate(context, DashboardAlertsAction(), DeviceStatusChangeNotificationAction::class.java)
            }
            is ManualDhcpNotificationAction -> {
                navigator.navigate(context, DashboardAlertsAction(), ManualDhcpNotificationAction::class.java)
            }
            is AppUpdatedNotificationAction -> {
                // Tracks the update-opened event before navigating. Unlike the alert branches,
                // this navigation passes no source class.
                appUpdateEvents.trackUpdateOpened()
                navigator.navigate(context, DeepLinkActions.FamilySettingsAction())
            }
        }
    }
}
