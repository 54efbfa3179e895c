package com.fenlazo.limits.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for editing the data limit of a kids-plan line of a member.
 */
class KidsPlanDataLimitAction(args: KidsPlanDataLimitAction.Args) : Action<KidsPlanDataLimitAction.Args>(args) {

    constructor(groupId: String, userId: String, displayName: String) : this(Args(groupId, userId, displayName))

    class Args(val groupId: String, val userId: String, val displayName: String) : Action.Args()
}
