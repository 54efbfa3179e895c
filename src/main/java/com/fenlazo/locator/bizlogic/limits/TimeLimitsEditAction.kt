package com.fenlazo.locator.bizlogic.limits

import com.fenlazo.ring.navigator.Action

/**
 * Opens editing one time restriction of a member ([Args.restrictionId] null adds a new one).
 */
class TimeLimitsEditAction(args: Args) : Action<TimeLimitsEditAction.Args>(args) {
    constructor(restrictionId: String?, restrictionType: Int?, groupId: String, userId: String, displayName: String,
                isKidsPlan: Boolean) : this(Args(restrictionId, restrictionType, groupId, userId, displayName, isKidsPlan))

    class Args(val restrictionId: String?, val restrictionType: Int?, val groupId: String, val userId: String,
               val displayName: String, val isKidsPlan: Boolean) : Action.Args()
}
