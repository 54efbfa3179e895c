package com.fenlazo.locator.bizlogic.limits

import com.fenlazo.limits.LimitsNavigationActionBuilder
import com.fenlazo.limits.screens.e911reenable.E911MoreInfoAction
import com.fenlazo.ring.navigator.Action

/**
 * The app's actions for the screens the limits screens open: a member's time restrictions and the
 * E911 banner's more info.
 */
class LimitsNavigationActionBuilderImpl : LimitsNavigationActionBuilder {

    override fun buildTimeLimitAction(groupId: String, userId: String, displayName: String, isKidsPlan: Boolean,
                                      isTablet: Boolean): Action<*> =
            TimeLimitsAction(groupId, userId, displayName, isKidsPlan, isTablet)

    override fun e911MoreInfoAction(displayName: String): Action<*> = E911MoreInfoAction(displayName)
}
