package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the dashboard card that pairs a member's device.
 */
class PairAction(args: PairAction.Args) : Action<PairAction.Args>(args) {

    constructor(source: String, userId: String, displayName: String) : this(Args(source, userId, displayName))

    class Args(val source: String, val userId: String, val displayName: String) : Action.Args()
}
