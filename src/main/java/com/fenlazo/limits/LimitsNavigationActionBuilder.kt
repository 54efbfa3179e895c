package com.fenlazo.limits

import com.fenlazo.ring.navigator.Action

/**
 * Builds the actions of the app's screens that the limits screens open: the time limits and the
 * more-info page of the E911 banner. The app hands one to LimitsProject.
 */
interface LimitsNavigationActionBuilder {

    fun buildTimeLimitAction(groupId: String, userId: String, displayName: String, isKidsPlan: Boolean, isTablet: Boolean): Action<*>

    fun e911MoreInfoAction(displayName: String): Action<*>
}
