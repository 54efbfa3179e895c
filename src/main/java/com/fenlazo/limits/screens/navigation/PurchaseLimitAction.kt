package com.fenlazo.limits.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for editing the purchase limit of a member.
 */
class PurchaseLimitAction(args: PurchaseLimitAction.Args) : Action<PurchaseLimitAction.Args>(args) {

    constructor(groupId: String, userId: String, displayName: String) : this(Args(groupId, userId, displayName))

    class Args(val groupId: String, val userId: String, val displayName: String) : Action.Args()
}
