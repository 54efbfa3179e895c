/*
 * Sends onboarding and device-invitation actions to the screens that handle them. getActions
 * declares which action classes this handler claims, and handleAction branches on the action's
 * runtime type. Most branches open a view directly, and the add-home branch first builds a place
 * bundle. The finish branch passes a new dashboard action back to the navigator. The onboarding
 * and plain variants of the invite actions open the same views and differ only in the boolean flag
 * they pass.
 */
package com.fenlazo.locator.bizlogic.onboardingwizard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.signin.R
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddResizablePlaceView
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.onboardingpairing.presentation.actionrequired.IncompletePairingView
import com.fenlazo.onboardingpairing.presentation.invitedevices.InviteDevicesView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

class OnboardingWizardActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * handleAction has one branch for each of these seven classes, and its when has no else
     * branch, so an action of any other type that reaches it does nothing.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            OnboardingAddHome::class.java,
            OnboardingSelectFamilyMembersAction::class.java,
            OnboardingInviteDevicesStartAction::class.java,
            InviteDevicesStartAction::class.java,
            OnboardingInviteDevicesIncompleteAction::class.java,
            InviteDevicesIncompleteAction::class.java,
            OnboardingInviteDevicesFinishAction::class.java
        )

    override fun handleAction(
        context: Context, action: Action<*>, actionClass: Class<out Action<*>>?,
        navigator: Navigator
    ) {
        when (action) {
            is OnboardingAddHome -> {
                // Marks the place screen as part of onboarding and fills in the place name from a
                // localized string resource.
                val bundle = BundleBuilder().putBoolean("stallone.IS_ONBOARDING", true)
                    .putString("stallone.PLACE_NAME", context.getString(R.string.cf_onboarding_add_home_place_name))
                    .build()

                // The place screen opens only when the context is an Activity; with any other
                // context this action is dropped without notice.
                if (context is Activity) {
                    // Copies the built bundle's entries into a new Bundle, which is then handed to
                    // the view.
                    val bundleToPass = Bundle()
                    bundleToPass.putAll(bundle)
                    navigateWithOptions(context, AddResizablePlaceView(bundleToPass))
                }
            }
            is OnboardingSelectFamilyMembersAction -> {
                navigate(context, SelectMemberView())
            }
            is OnboardingInviteDevicesStartAction -> {
                navigate(context, InviteDevicesView(true))
            }
            is InviteDevicesStartAction -> {
                navigate(context, InviteDevicesView(false))
            }
            is OnboardingInviteDevicesIncompleteAction -> {
                // Passes the invited users and the device-type flag from the action's arguments;
                // the middle true marks the onboarding flow, and InviteDevicesIncompleteAction
                // passes false in that position.
                navigate(context, IncompletePairingView(action.args.invitedUsers, true, action.args.hasBothDeviceTypes))
            }
            is InviteDevicesIncompleteAction -> {
                navigate(context, IncompletePairingView(action.args.invitedUsers, false, action.args.hasBothDeviceTypes))
            }
            is OnboardingInviteDevicesFinishAction -> {
                // Unlike the other branches, this one dispatches a new action through the
                // navigator instead of opening a view, so the handler that claims DashboardAction
                // decides which screen appears.
                navigator.navigate(context, DashboardAction(true))
            }
        }
    }
}
