/*
 * Maps each of five limit actions to its edit screen and pushes that screen. getActions names the
 * action classes this handler takes, and handleAction picks the screen by the action's runtime
 * type, reading groupId, userId and displayName from its args. The kids-plan action reuses the
 * data screen with an extra flag.
 */
package com.fenlazo.limits.screens.navigation

import android.content.Context
import com.fenlazo.limits.screens.alllimits.CallLimitView
import com.fenlazo.limits.screens.alllimits.DataLimitView
import com.fenlazo.limits.screens.alllimits.PurchaseLimitView
import com.fenlazo.limits.screens.alllimits.TextLimitView
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens the limit edit screens for the limits dashboard's actions. Each screen gets the limit type
 * as LimitTypeEntity's ordinal; the kids-plan data limit opens the data screen with its kids-plan
 * bound.
 */
class LimitsActionsHandler @Inject constructor() : BaseActionHandler() {

    /**
     * Lists the same five classes that handleAction's when branches match, so adding an action
     * means adding it in both places.
     */
    override fun getActions(): Set<Class<out Action<*>>> = setOf(
            CallLimitAction::class.java,
            DataLimitAction::class.java,
            KidsPlanDataLimitAction::class.java,
            PurchaseLimitAction::class.java,
            TextLimitAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // The when has no else branch, so an action of any other type pushes nothing.
        when (action) {
            is CallLimitAction -> with(action.args) {
                // The limit type travels as an ordinal, so reordering LimitTypeEntity's constants
                // changes the int every screen receives.
                pushController(context, CallLimitView(LimitTypeEntity.CALL.ordinal, groupId, userId, displayName))
            }
            is DataLimitAction -> with(action.args) {
                pushController(context, DataLimitView(LimitTypeEntity.DATA.ordinal, groupId, userId, displayName))
            }
            is KidsPlanDataLimitAction -> with(action.args) {
                // Only this branch uses the Bundle constructor, because it is the one that sets
                // IS_KIDS_PLAN to true; the type is still DATA's ordinal, so it differs from
                // DataLimitAction by that flag alone.
                pushController(context, DataLimitView(BundleBuilder()
                        .putInt("LIMIT_TYPE", LimitTypeEntity.DATA.ordinal)
                        .putString("GROUP_ID", groupId)
                        .putString("USER_ID", userId)
                        .putString("DISPLAY_NAME", displayName)
                        .putBoolean("IS_KIDS_PLAN", true)
                        .build()))
            }
            is PurchaseLimitAction -> with(action.args) {
                pushController(context, PurchaseLimitView(LimitTypeEntity.PURCHASE.ordinal, groupId, userId, displayName))
            }
            is TextLimitAction -> with(action.args) {
                pushController(context, TextLimitView(LimitTypeEntity.TEXT.ordinal, groupId, userId, displayName))
            }
        }
    }
}
