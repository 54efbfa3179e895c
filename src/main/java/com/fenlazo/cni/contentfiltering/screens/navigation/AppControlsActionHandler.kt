/*
 * Maps each listed navigation action to a screen. Most actions push a view built from the action's
 * arguments; ContentFiltersAction starts the app controls activity,
 * AdaptivePairingChildStatusAction launches its view, and AppControlsFinishAction finishes the
 * current activity. The add-website and setup actions first look up the member asynchronously and
 * show their screen only once the member is found. Actions whose arguments are the shared
 * AppControlsArgs fall through to showAppControlsView, which picks the screen by action type and,
 * for the pair and pair-invited steps, by whether the flow came from settings.
 */
package com.fenlazo.cni.contentfiltering.screens.navigation

import android.app.Activity
import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.contentfiltering.AppControlsActivity
import com.fenlazo.cni.contentfiltering.screens.ageloading.AppControlsAgeLoadingView
import com.fenlazo.cni.contentfiltering.screens.customize.AppControlsCustomizeView
import com.fenlazo.cni.contentfiltering.screens.dashboard.AppControlsDashboardView
import com.fenlazo.cni.contentfiltering.screens.directpair.AppControlsDirectPairView
import com.fenlazo.cni.contentfiltering.screens.enterage.AppControlsEnterAgeView
import com.fenlazo.cni.contentfiltering.screens.onboarding.adaptivepairing.AdaptivePairingChildStatusView
import com.fenlazo.cni.contentfiltering.screens.onboarding.invite.OnboardingInviteView
import com.fenlazo.cni.contentfiltering.screens.onboarding.invited.OnboardingPairInvitedView
import com.fenlazo.cni.contentfiltering.screens.onboarding.invited.SettingsOnboardingPairInvitedView
import com.fenlazo.cni.contentfiltering.screens.onboarding.pair.OnboardingPairView
import com.fenlazo.cni.contentfiltering.screens.onboarding.pair.SettingsOnboardingPairView
import com.fenlazo.cni.contentfiltering.screens.pair.AppControlsPairIncompleteView
import com.fenlazo.cni.contentfiltering.screens.pair.AppControlsPairView
import com.fenlazo.cni.contentfiltering.screens.selectage.AppControlsSelectAgeView
import com.fenlazo.cni.contentfiltering.screens.setup.AppControlsSetupView
import com.fenlazo.cni.contentfiltering.screens.unenroll.AppControlsUnenrollView
import com.fenlazo.cni.contentfiltering.screens.websites.add.AppControlsAddWebsiteView
import com.fenlazo.cni.contentfiltering.screens.websites.list.AppControlsListWebsitesView
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.dashboard.navigation.AdaptivePairingChildStatusAction
import com.fenlazo.locator.presentation.dashboard.navigation.ContentFiltersAction
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens the content-filter (app controls) screens: the member's content filters (the activity that
 * picks the first screen), the member's filter dashboard, the onboarding
 * steps (age, loading, setup, each category), the custom website lists, pairing and unenrolling,
 * and a child's pairing status (in a new activity: the alerts landing closes its own).
 * The screens take their arguments in the order the actions carry them.
 */
class AppControlsActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * These are the action types this handler declares. Each one without its own branch in
     * handleAction must carry AppControlsArgs, because the fallback casts its arguments to that
     * type.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            AppControlsDashBoardAction::class.java,
            AppControlsAddWebsiteAction::class.java,
            AppControlsAddWebsiteListAction::class.java,
            AppControlsCustomizeAction::class.java,
            ContentFiltersAction::class.java,
            AdaptivePairingChildStatusAction::class.java,
            AppControlsDirectPairAction::class.java,
            AppControlsFinishAction::class.java,
            AppControlsUnenrollAction::class.java,
            OnboardAdaptivePairingChecklistAction::class.java,
            OnboardAgeAction::class.java,
            OnboardAgeLoadingAction::class.java,
            OnboardContinuePairAction::class.java,
            OnboardInviteAction::class.java,
            OnboardPairAction::class.java,
            OnboardPairAlmostDoneAction::class.java,
            OnboardPairIncompleteAction::class.java,
            OnboardPairInvitedAction::class.java,
            OnboardSelectAgeAction::class.java,
            OnboardSetupAction::class.java,
            OnboardSetupResetAction::class.java,
            OnboardStartBlockAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Actions with their own argument types get their own branch; every other action goes to
        // showAppControlsView.
        when (action) {
            is AppControlsDashBoardAction -> with(action.args) {
                // The dashboard view takes the source first, then the member id and the name.
                showView(context, AppControlsDashboardView(source, userId, displayName))
            }
            is AppControlsAddWebsiteAction -> with(action.args) { // the action carries no name: the member's, as the app keeps it
                // The screen is shown from the lookup's result on the UI thread. If the lookup
                // fails, only a warning is logged and no screen opens.
                SdkProvisions.get().getUserFinderService().getUser(userId).observeOn(Rx2Schedulers.ui())
                        .subscribe({ user -> showView(context, AppControlsAddWebsiteView(userId, user.displayName)) }, { Log.w(it, "Error looking up member $userId") })
            }
            is AppControlsAddWebsiteListAction -> with(action.args) {
                // The type picks which list, blocked or trusted, the screen shows.
                showView(context, AppControlsListWebsitesView(userId, displayName, type))
            }
            is AppControlsCustomizeAction -> with(action.args) {
                // The policy id is passed through as given and may be null.
                showView(context, AppControlsCustomizeView(source, userId, displayName, categoryId, policyId))
            }
            is OnboardStartBlockAction -> with(action.args) {
                // This uses the same screen as customizing, but the action carries no policy, so
                // null takes its place.
                showView(context, AppControlsCustomizeView(source, userId, displayName, categoryId, null))
            }
            is OnboardSetupAction -> with(action.args) { // the screen takes the member's name, not the policy: the name as the app keeps it
                // As for adding a website, the member is looked up first, the setup screen gets
                // the looked-up name, and a failed lookup only logs.
                SdkProvisions.get().getUserFinderService().getUser(userId).observeOn(Rx2Schedulers.ui())
                        .subscribe({ user -> showView(context, AppControlsSetupView(source, userId, user.displayName)) }, { Log.w(it, "Error looking up member $userId") })
            }
            is ContentFiltersAction -> with(action.args) {
                // This starts an activity instead of pushing a view, passing only the member id,
                // the name and the source.
                startIntent(context, AppControlsActivity.createIntent(context, userId, userName, null, null, null, source))
            }
            is AdaptivePairingChildStatusAction -> with(action.args) {
                // Unlike the other screens, this one is launched, and the view gets the source's
                // sourceValue rather than the source itself.
                launch(context, AdaptivePairingChildStatusView(source.sourceValue, userId, userName))
            }
            is AppControlsFinishAction -> if (context is Activity) context.finish()
            else -> showAppControlsView(context, action)
        }
    }

    /** The actions whose arguments are the plain source, member and name. */
    private fun showAppControlsView(context: Context, action: Action<*>) {
        // Throws ClassCastException for an action whose arguments are not AppControlsArgs, for
        // example a listed type that has no branch above.
        val args = action.args as AppControlsArgs
        // All three values are required here: a null throws NullPointerException before any screen
        // is chosen.
        val source = args.source!!
        val userId = args.userId!!
        val displayName = args.displayName!!
        // fromSettings selects the settings variant only for the pair and pair-invited steps.
        // OnboardContinuePairAction always gets the plain pair view, and an unmatched action
        // returns without showing anything.
        showView(context, when (action) {
            is AppControlsDirectPairAction -> AppControlsDirectPairView(source, userId, displayName)
            is AppControlsUnenrollAction -> AppControlsUnenrollView(source, userId, displayName)
            is OnboardAdaptivePairingChecklistAction -> AdaptivePairingChildStatusView(source, userId, displayName)
            is OnboardAgeAction -> AppControlsEnterAgeView(source, userId, displayName)
            is OnboardAgeLoadingAction -> AppControlsAgeLoadingView(source, userId, displayName)
            is OnboardSelectAgeAction -> AppControlsSelectAgeView(source, userId, displayName)
            is OnboardSetupResetAction -> AppControlsSetupView(source, userId, displayName)
            is OnboardInviteAction -> OnboardingInviteView(source, userId, displayName)
            is OnboardPairAction -> if (args.fromSettings) SettingsOnboardingPairView(source, userId, displayName)
                                    else OnboardingPairView(source, userId, displayName)
            is OnboardContinuePairAction -> OnboardingPairView(source, userId, displayName)
            is OnboardPairAlmostDoneAction -> AppControlsPairView(source, userId, displayName)
            is OnboardPairIncompleteAction -> AppControlsPairIncompleteView(source, userId, displayName)
            is OnboardPairInvitedAction -> if (args.fromSettings) SettingsOnboardingPairInvitedView(source, userId, displayName)
                                           else OnboardingPairInvitedView(source, userId, displayName)
            else -> return
        })
    }
}
