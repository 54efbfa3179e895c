/*
 * Navigation request for the more-info screen that carries which MoreInfoContent to show and an
 * optional user display name; MoreInfoActionHandler consumes it.
 */
package com.fenlazo.locator.presentation.moreinfo.navigation

import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.navigator.Action

class MoreInfoAction(args: MoreInfoArgs) : Action<MoreInfoAction.MoreInfoArgs>(args) {
    /**
     * Convenience constructor that packs the two values into MoreInfoArgs.
     */
    constructor(type: MoreInfoContent, userDisplayName: String?) : this(MoreInfoArgs(type, userDisplayName))

    data class MoreInfoArgs(val type: MoreInfoContent, val userDisplayName: String?) : Action.Args()
}
