/*
 * Declares which deep link actions this handler accepts and turns each accepted action into
 * navigation. getActions lists the action classes, and handleAction matches the same classes one
 * by one. Each branch reads the action's args and takes one of three routes: the inherited
 * openUserDashboard, the inherited showScreen overloads with one view or an ordered list of views,
 * or the Navigator with a CreateDeviceFromDeepLinkAction. No state is kept between calls; the
 * caller-supplied actionClass is only passed on to the Navigator.
 */
package com.fenlazo.locator.bizlogic.deeplink.navigation

import android.content.Context

import com.fenlazo.cni.activity.presentation.UsageWebAppActivityParentView
import com.fenlazo.cni.contentfiltering.screens.customize.AppControlsCustomizeView
import com.fenlazo.cni.contentfiltering.screens.websites.add.AppControlsAddWebsiteView
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.*
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.alertlanding.AlertLandingView
import com.fenlazo.locator.presentation.dashboardnavigation.HomeNetworkButton
import com.fenlazo.locator.presentation.limits.time.TimeLimitsView
import com.fenlazo.locator.presentation.maintabs.places.PlacesTabView
import com.fenlazo.locator.presentation.map.bottomsheet.BottomSheetMapView
import com.fenlazo.locator.presentation.schedulecheck.ScheduleCheckListView
import com.fenlazo.locator.presentation.settings.SettingsView
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView
import com.fenlazo.locator.presentation.settings.managefamily.addfamily.SettingsManualAddFamilyView
import com.fenlazo.locator.presentation.settings.managefamily.companion.ManageFamilyMemberCompanionView
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyAddMemberAction
import com.fenlazo.multidevice.navigation.CreateDeviceFromDeepLinkAction
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator

import javax.inject.Inject

/**
 * Default deep link handler; routes each supported action to its screen.
 */
class DefaultDeepLinkActionHandler @Inject constructor() : BaseDeepLinkActionHandler() {

    /**
     * Each of the 18 classes returned here has a matching branch in handleAction. A class added
     * here without a branch is accepted but does nothing, because the when below is a statement
     * with no else.
     */
    override fun getActions(): Set<Class<out Action<*>>> {

        return setOf(
                ParentDashboardFallBackAction::class.java,
                SettingsFallBackAction::class.java,
                ChildPairAction::class.java,
                WebAppActivityAction::class.java,
                ContentFiltersDashboardAction::class.java,
                LocationHistoryAction::class.java,
                LocationAlertsAction::class.java,
                EditGeofenceAction::class.java,
                ScheduleCheckAction::class.java,
                BlockedTrustedWebsitesAction::class.java,
                TimeLimitsAction::class.java,
                FamilySettingsAction::class.java,
                AddFamilyMemberAction::class.java,
                DashboardPairDeviceAction::class.java,
                LocationTamperRepairAction::class.java,
                ContentFiltersTamperRepairAction::class.java,
                RouterDashboardAction::class.java,
                FeedbackAction::class.java
        )
    }

    @Suppress("ReturnCount")
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // An action that matches no branch falls through silently and nothing is navigated.
        when (action) {
            is ChildPairAction -> {
                // The folder is optional; without one the child's dashboard opens directly (see
                // the else branch).
                val folder = action.args.folder
                if (folder != null) {
                    // If the folder already has devices, pairing is skipped and the user's
                    // dashboard opens instead of starting device creation.
                    if (folder.hasDevices()) {
                        openUserDashboard(context, action.args.userId)
                    } else {
                        // The user id from the args wins; only when it is null does the folder's
                        // own userId fill in. For example, args userId null and folder.userId "u1"
                        // gives "u1". The caller's actionClass is forwarded unchanged.
                        navigator.navigate(
                                context,
                                CreateDeviceFromDeepLinkAction(
                                        Source.DASHBOARD.sourceValue,
                                        folder.folderId,
                                        action.args.userId ?: folder.userId,
                                        false
                                ),
                                actionClass
                        )
                    }
                } else {
                    // Reached when no folder came with the link, so no device check is possible.
                    openUserDashboard(context, action.args.userId)
                }
            }
            is DashboardPairDeviceAction -> {
                // Unlike ChildPairAction, the folder and user ids come straight from the args,
                // with no check of existing devices and no fallback for the user id.
                navigator.navigate(
                        context,
                        CreateDeviceFromDeepLinkAction(
                                Source.DASHBOARD.sourceValue,
                                action.args.folderId,
                                action.args.userId,
                                false
                        ),
                        actionClass
                )
            }
            is WebAppActivityAction -> {
                // The user id goes both into the view and as the trailing argument to showScreen.
                showScreen(context, UsageWebAppActivityParentView(action.args.userId, action.args.groupId, action.args.timezone), action.args.userId)
            }
            is ContentFiltersDashboardAction -> {
                // Both null and "" count as no category. A categoryId of "" therefore takes the
                // plain branch and opens without the customize view.
                if (!action.args.categoryId.isNullOrEmpty()) {
                    // This overload takes the user id and display name first, then the views to
                    // show. The customize view receives the category id and null as its last
                    // argument.
                    showScreen(
                            context,
                            action.args.userId,
                            action.args.displayName,
                            listOf(
                                    AppControlsCustomizeView(
                                            Source.DASHBOARD_CONTENT_FILTERS.sourceValue,
                                            action.args.userId,
                                            action.args.displayName,
                                            action.args.categoryId,
                                            null
                                    )
                            )
                    )
                } else {
                    // Same overload without extra views, for links that name no category.
                    showScreen(context, action.args.userId, action.args.displayName)
                }
            }
            is LocationHistoryAction -> {
                // Single view plus the user id, the same pattern as the alert landing branch
                // below.
                showScreen(context, BottomSheetMapView(action.args.userId, action.args.displayName), action.args.userId)
            }
            is LocationAlertsAction -> {
                showScreen(context, AlertLandingView(action.args.userId, action.args.displayName), action.args.userId)
            }
            is EditGeofenceAction -> {
                // The order of the list matters: the alert landing view comes before the places
                // view in what showScreen receives.
                showScreen(
                        context,
                        listOf(
                                AlertLandingView(action.args.userId, action.args.displayName),
                                PlacesTabView(action.args.userId, action.args.displayName)
                        ),
                        action.args.userId
                )
            }
            is ScheduleCheckAction -> {
                // Same layout as EditGeofenceAction, but the second view is the schedule check
                // list.
                showScreen(
                        context,
                        listOf(
                                AlertLandingView(action.args.userId, action.args.displayName),
                                ScheduleCheckListView(action.args.userId, action.args.displayName)
                        ),
                        action.args.userId
                )
            }
            is BlockedTrustedWebsitesAction -> {
                // Uses the user/display-name overload with the add-website view as the only extra
                // view.
                showScreen(
                        context,
                        action.args.userId,
                        action.args.displayName,
                        listOf(AppControlsAddWebsiteView(action.args.userId, action.args.displayName))
                )
            }
            is TimeLimitsAction -> {
                // TimeLimitsView takes groupId first, then userId and displayName.
                showScreen(
                        context,
                        TimeLimitsView(
                                action.args.groupId,
                                action.args.userId,
                                action.args.displayName
                        ),
                        action.args.userId
                )
            }
            is FamilySettingsAction -> {
                // No user id is involved; settings comes first and manage family second in the
                // list.
                showScreen(
                        context,
                        listOf(
                                SettingsView(),
                                ManageFamilyView()
                        )
                )
            }
            is AddFamilyMemberAction -> {
                // The screen source key marks the dashboard as origin, and the second argument is
                // passed as null.
                showScreen(
                        context,
                        SettingsManualAddFamilyView(SettingsManageFamilyAddMemberAction.ScreenSource.DASHBOARD.key, null)
                )
            }
            is LocationTamperRepairAction -> {
                // This branch and ContentFiltersTamperRepairAction build the same companion view
                // with identical arguments, so both repair links land in the same place.
                showScreen(
                        context,
                        ManageFamilyMemberCompanionView(
                                Source.DASHBOARD.sourceValue,
                                action.args.userId,
                                action.args.displayName
                        ),
                        action.args.userId
                )
            }
            is ContentFiltersTamperRepairAction -> {
                showScreen(
                        context,
                        ManageFamilyMemberCompanionView(
                                Source.DASHBOARD.sourceValue,
                                action.args.userId,
                                action.args.displayName
                        ),
                        action.args.userId
                )
            }
            is RouterDashboardAction -> {
                // The home network button's id is passed in the position where other branches pass
                // a user id.
                openUserDashboard(context, HomeNetworkButton.getId())
            }
            is ParentDashboardFallBackAction -> {
                // Null user id: the fallback opens the dashboard without naming any user.
                openUserDashboard(context, null)
            }
            is SettingsFallBackAction -> {
                showScreen(context, SettingsView())
            }
            is FeedbackAction -> {
                // Same settings screen as the fallback, with the feedback flag set so the view is
                // created with showFeedbackOnOpen true.
                showScreen(context, SettingsView(showFeedbackOnOpen = true))
            }
        }
    }
}
