package com.fenlazo.locator.bizlogic.limits

import com.fenlazo.ring.navigator.Action

/**
 * Opens a member's time restrictions (the kids-plan or tablet variant when flagged).
 */
class TimeLimitsAction(args: Args) : Action<TimeLimitsAction.Args>(args) {
    constructor(groupId: String, userId: String, displayName: String, isKidsPlan: Boolean, isTablet: Boolean) :
            this(Args(groupId, userId, displayName, isKidsPlan, isTablet))

    class Args(val groupId: String, val userId: String, val displayName: String,
               val isKidsPlan: Boolean, val isTablet: Boolean) : Action.Args()
}
