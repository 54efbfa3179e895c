/*
 * Turns incoming deep-link actions into screen controllers and hands them to the base class's
 * navigateTo. getActions declares the action classes this handler accepts. handleAction checks the
 * runtime type of the action against an if/else-is chain, reads that action's args, and builds
 * either one controller or an ordered list of controllers. Each branch is independent and the
 * class keeps no state between calls. Some branches also pass the action's userId to navigateTo
 * and others do not.
 */
package com.fenlazo.locator.bizlogic.deeplink.navigation

import android.content.Context

import com.fenlazo.cni.verizon.activity.presentation.UsageActivityParentView
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor
import com.fenlazo.cni.verizon.contacts.presentation.ContactsLandingView
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsListView
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsType
import com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityParentView
import com.fenlazo.limits.screens.dashboard.LimitsDashboardView
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkSubscriptionPlan
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.AddFamilyMembersAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.CallActivityAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.CarrierLimitsAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.ChildPairAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.ContentFiltersTamperRepairAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.EditGeofenceAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.LocationTamperRepairAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.PlanSelectAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.TextActivityAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.TimeLimitsAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.TrustedContactsAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.UpgradeAction
import com.fenlazo.locator.bizlogic.deeplink.navigation.DeepLinkActions.WebAppActivityAction
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.alertlanding.AlertLandingView
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource
import com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing.LocationMarketingView
import com.fenlazo.locator.presentation.limits.time.VerizonTimeLimitsView
import com.fenlazo.locator.presentation.maintabs.places.VerizonPlacesTabView
import com.fenlazo.locator.presentation.settings.SettingsView
import com.fenlazo.locator.presentation.settings.account.AccountView
import com.fenlazo.locator.presentation.settings.account.kidsplan.KidsPlanSubscriptionView
import com.fenlazo.locator.presentation.settings.account.subscription.SubscriptionView
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView
import com.fenlazo.locator.presentation.settings.managefamily.add.AddFamilyMemberView
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView
import com.fenlazo.locator.presentation.settings.managefamily.detail.VerizonManageFamilyMemberDetailView
import com.fenlazo.onboardingpairing.presentation.invitedevices.InviteDevicesView
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator

import javax.inject.Inject

class VerizonDeepLinkActionHandler @Inject constructor() : BaseDeepLinkActionHandler() {

    /**
     * Returns 13 action classes, and handleAction has exactly one branch for each of them. A class
     * added here without a matching branch falls through the whole chain and produces no
     * navigation.
     */
    override fun getActions(): Set<Class<out Action<*>>> {
        return setOf(
                DeepLinkActions.ChildPairAction::class.java,
                DeepLinkActions.CallActivityAction::class.java,
                DeepLinkActions.TextActivityAction::class.java,
                DeepLinkActions.WebAppActivityAction::class.java,
                DeepLinkActions.PlanSelectAction::class.java,
                DeepLinkActions.UpgradeAction::class.java,
                DeepLinkActions.EditGeofenceAction::class.java,
                DeepLinkActions.CarrierLimitsAction::class.java,
                DeepLinkActions.TimeLimitsAction::class.java,
                DeepLinkActions.TrustedContactsAction::class.java,
                DeepLinkActions.LocationTamperRepairAction::class.java,
                DeepLinkActions.ContentFiltersTamperRepairAction::class.java,
                DeepLinkActions.AddFamilyMembersAction::class.java
        )
    }


    /**
     * Neither navigator nor actionClass is read in this body. The type checks run in order and
     * stop at the first match.
     */
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        if (action is ChildPairAction) {
            // The userIdProvided flag alone picks the branch; userId and displayName themselves
            // are not inspected.
            when {
                // This branch requires userId and displayName to be non-null, because the !!
                // operators throw NullPointerException otherwise. The detail view and the
                // companion view get the same user, and the companion is tagged with the
                // MANAGE_FAMILY source.
                action.args.userIdProvided -> navigateTo(context = context, controllers =
                listOf(SettingsView(),
                        ManageFamilyView(),
                        VerizonManageFamilyMemberDetailView.newInstance(
                                null,
                                userId = action.args.userId!!,
                                displayName = action.args.displayName!!),
                        VerizonManageFamilyMemberCompanionView(
                                source = Source.MANAGE_FAMILY.sourceValue,
                                userId = action.args.userId!!,
                                displayName = action.args.displayName!!)))
                else -> navigateTo(context = context, controllers =
                listOf(SettingsView(),
                        ManageFamilyView(),
                        InviteDevicesView()))
            }
        } else if (action is CallActivityAction) {
            // Builds the same usage parent view as the text branch below, but opened on the CALLS
            // tab.
            navigateTo(context = context, controller =
            UsageActivityParentView(
                    userId = action.args.userId,
                    groupId = action.args.groupId,
                    timeZone = action.args.timezone,
                    tab = TabStateInteractor.Tab.CALLS), userId = action.args.userId)
        } else if (action is TextActivityAction) {
            // Identical to the call branch except that it opens the TEXT tab.
            navigateTo(context = context, controller =
            UsageActivityParentView(
                    userId = action.args.userId,
                    groupId = action.args.groupId,
                    timeZone = action.args.timezone,
                    tab = TabStateInteractor.Tab.TEXT), userId = action.args.userId)
        } else if (action is WebAppActivityAction) {
            // Passes only the userId and groupId. Unlike the usage views above, it passes no
            // timezone or tab.
            navigateTo(context = context, controller = WebAppActivityParentView(action.args.userId, action.args.groupId), userId = action.args.userId)

        } else if (action is PlanSelectAction) {
            // This is assigned exactly once in the when below. It is typed as
            // BaseToolbarController so that both subscription view classes fit.
            val controller: BaseToolbarController<*, *>
            // PREMIUM maps to the premium pricing tier and KIDS maps to the kids plan view. Any
            // other value, including one added to DeepLinkSubscriptionPlan later, goes to the else
            // branch and lands on the FREE tier.
            when (action.args.subscriptionPlan) {
                DeepLinkSubscriptionPlan.PREMIUM -> controller = SubscriptionView(SubscriptionState.PricingTier.PREMIUM)
                DeepLinkSubscriptionPlan.KIDS -> controller = KidsPlanSubscriptionView()
                else -> controller = SubscriptionView(SubscriptionState.PricingTier.FREE)
            }
            // The chosen plan view always comes last, after Settings and Account. No userId is
            // passed here.
            navigateTo(context = context, controllers =
            listOf(SettingsView(), AccountView(), controller))
        } else if (action is UpgradeAction) {
            // The source is fixed to UPSELL_WIDGET whatever produced the link. The userId goes to
            // the view but is not passed to navigateTo.
            navigateTo(context = context, controller =
            LocationMarketingView(source = UpsellSource.UPSELL_WIDGET, userId = action.args.userId, userName = action.args.displayName))

        } else if (action is EditGeofenceAction) {
            // The alert landing view and the places tab get the same userId and displayName, in
            // that list order.
            navigateTo(context = context, controllers =
            listOf(
                    AlertLandingView(action.args.userId, action.args.displayName),
                    VerizonPlacesTabView(userId = action.args.userId, displayName = action.args.displayName)), userId = action.args.userId)
        } else if (action is CarrierLimitsAction) {
            // Passes the five args positionally, so their order must match the LimitsDashboardView
            // constructor.
            navigateTo(context = context, controller = LimitsDashboardView(
                    action.args.groupId,
                    action.args.userId,
                    action.args.displayName,
                    action.args.kidsPlan,
                    action.args.isTablet), userId = action.args.userId)
        } else if (action is TimeLimitsAction) {
            // Puts the same limits dashboard as the carrier branch in front of the time-limits
            // view. Both get identical positional args, so a change to either constructor's
            // parameter order must be made in both places.
            navigateTo(context = context, controllers =
            listOf(LimitsDashboardView(
                    action.args.groupId,
                    action.args.userId,
                    action.args.displayName,
                    action.args.kidsPlan,
                    action.args.isTablet),
                    VerizonTimeLimitsView(
                            action.args.groupId,
                            action.args.userId,
                            action.args.displayName,
                            action.args.kidsPlan,
                            action.args.isTablet)), userId = action.args.userId)
        } else if (action is TrustedContactsAction) {
            // The landing view and the list view share userId, groupId and displayName.
            // ContactsType.TRUSTED selects which contacts the list shows.
            navigateTo(context = context, controllers =
            listOf(ContactsLandingView(
                    action.args.userId,
                    action.args.groupId,
                    action.args.displayName),
                    ContactsListView(
                            action.args.userId,
                            action.args.groupId,
                            action.args.displayName,
                            ContactsType.TRUSTED)), userId = action.args.userId)
        } else if (action is LocationTamperRepairAction) {
            // Uses the DASHBOARD source, where the child-pair branch uses MANAGE_FAMILY, and
            // pushes only the companion view with no Settings parents.
            navigateTo(context = context, controller =
            VerizonManageFamilyMemberCompanionView(source = Source.DASHBOARD.sourceValue, userId = action.args.userId,
                    displayName = action.args.displayName), userId = action.args.userId)
        } else if (action is ContentFiltersTamperRepairAction) {
            // Produces exactly the same controller and userId as the location tamper branch, so
            // the two actions currently lead to the same screen.
            navigateTo(context = context, controller = VerizonManageFamilyMemberCompanionView(source = Source.DASHBOARD.sourceValue, userId = action.args.userId,
                    displayName = action.args.displayName), userId = action.args.userId)
        } else if (action is AddFamilyMembersAction) {
            // The list is fixed and reads no args from the action, so every AddFamilyMembersAction
            // leads to the same stack and passes no userId.
            navigateTo(context = context, controllers = listOf(SettingsView(), ManageFamilyView(), AddFamilyMemberView()))
        }
    }
}
