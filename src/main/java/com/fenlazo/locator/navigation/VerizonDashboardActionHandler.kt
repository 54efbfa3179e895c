/*
 * Maps dashboard actions to the screens they open. getActions lists the seven action classes this
 * handler accepts, and handleAction matches the runtime type of the action and launches a view
 * built from its args. Both tamper actions open the same companion view with the TAMPER source.
 * Usage limits choose between a kids-plan-or-tablet dashboard and the regular dashboard, and usage
 * activity maps its graph type to a tab. An action of any other type falls through the when and
 * does nothing.
 */
package com.fenlazo.locator.navigation

import android.content.Context
import com.fenlazo.cni.activity_v2.presentation.activity.WebAppActivityParentView
import com.fenlazo.cni.verizon.activity.presentation.UsageActivityParentView
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor
import com.fenlazo.cni.verizon.contacts.presentation.ContactsLandingView
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsListView
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsType
import com.fenlazo.limits.screens.dashboard.LimitsDashboardView
import com.fenlazo.limits.screens.dashboard.LimitsKidsPlanOrTabletDashboardView
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.dashboard.navigation.ActivitySummaryAction
import com.fenlazo.locator.presentation.dashboard.navigation.ContactsAction
import com.fenlazo.locator.presentation.dashboard.navigation.TamperAction
import com.fenlazo.locator.presentation.dashboard.navigation.TrustContactsAction
import com.fenlazo.locator.presentation.dashboard.navigation.UsageActivityAction
import com.fenlazo.locator.presentation.dashboard.navigation.UsageLimitsAction
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView
import com.fenlazo.ring.commons.ui.CompoundGraphView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.actions.WebAppActivityV2TamperAction
import javax.inject.Inject

/**
 * A handler for the dashboard actions.
 */
class VerizonDashboardActionHandler @Inject constructor()
    : BaseActionHandler() {

    /**
     * Thrown from handleAction when a UsageActivityAction carries a graph type other than TEXTS or
     * CALLS.
     */
    class InvalidTabbedGraphType(graphType: CompoundGraphView.GraphType):
        Exception("GraphType = $graphType does not have an associated TabState")


    /**
     * Keep this set in step with the when in handleAction: each class listed here has exactly one
     * branch there, and a class added only here would be accepted but ignored.
     */
    override fun getActions(): Set<Class<out Action<Action.Args>>> {
        return setOf(
            TamperAction::class.java,
            WebAppActivityV2TamperAction::class.java,
            UsageLimitsAction::class.java,
            ContactsAction::class.java,
            TrustContactsAction::class.java,
            ActivitySummaryAction::class.java,
            UsageActivityAction::class.java
        )
    }

    override fun handleAction(context: Context,
                              action: Action<*>,
                              actionClass: Class<out Action<*>>?,
                              navigator: Navigator) {

        // Dispatch depends only on the runtime type of action. Each branch reads the args for that
        // action type and passes the resulting view to launch with the given context.
        when (action) {
            is TamperAction -> launch(
                context,
                VerizonManageFamilyMemberCompanionView(
                    Source.TAMPER.sourceValue,
                    action.args.user.id,
                    action.args.user.displayName
                )
            )

            is WebAppActivityV2TamperAction -> launch(
                context,
                VerizonManageFamilyMemberCompanionView(
                    Source.TAMPER.sourceValue,
                    action.args.userId,
                    action.args.displayName
                )
            )

            is UsageLimitsAction -> {
                // Either flag selects the restricted dashboard, which receives both flags. For
                // example, isKidsPlan false with isUserDeviceTablet true still opens
                // LimitsKidsPlanOrTabletDashboardView.
                if (action.args.isKidsPlan || action.args.isUserDeviceTablet) {
                    launch(
                        context,
                        LimitsKidsPlanOrTabletDashboardView(
                            action.args.group.id,
                            action.args.user.id,
                            action.args.user.displayName,
                            action.args.isKidsPlan,
                            action.args.isUserDeviceTablet)
                    )
                } else {
                    // Reached only when the user is neither on a kids plan nor using a tablet, so
                    // no flags are passed.
                    launch(
                        context,
                        LimitsDashboardView(
                            action.args.group.id,
                            action.args.user.id,
                            action.args.user.displayName
                        )
                    )
                }
            }

            is ContactsAction -> {
                // The argument order here is user id then group id, the reverse of the limits
                // dashboards above, which take the group id first.
                launch(
                    context,
                    ContactsLandingView(
                        action.args.user.id,
                        action.args.group.id,
                        action.args.user.displayName)
                )
            }

            is TrustContactsAction -> {
                // Opens the contact list with its type fixed to KIDS_PLANS_TRUSTED and true as the
                // final argument.
                launch(
                    context,
                    ContactsListView(
                        action.args.user.id,
                        action.args.group.id,
                        action.args.user.displayName,
                        ContactsType.KIDS_PLANS_TRUSTED,
                        true)
                )
            }

            is ActivitySummaryAction -> {

                // Takes userId and displayName directly from the args instead of from a User
                // object.
                launch(context,
                    WebAppActivityParentView(
                        action.args.userId,
                        action.args.displayName
                    ))
            }

            is UsageActivityAction -> {
                launch(context,
                    UsageActivityParentView(
                        action.args.userId,
                        action.args.groupId,
                        action.args.timeZone,
                        when (action.args.graphType) {
                            // Only TEXTS and CALLS map to a tab. Any other graph type throws
                            // InvalidTabbedGraphType before the view is built, so nothing is
                            // launched and the exception propagates out of handleAction.
                            CompoundGraphView.GraphType.TEXTS -> TabStateInteractor.Tab.TEXT
                            CompoundGraphView.GraphType.CALLS -> TabStateInteractor.Tab.CALLS
                            else -> throw InvalidTabbedGraphType(action.args.graphType)
                        }
                    ))
            }
        }
    }
}
