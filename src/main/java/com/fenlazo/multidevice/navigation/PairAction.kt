package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/**
 * Action for the dashboard card that pairs a member's device.
 */
class PairAction(args: PairAction.Args) : NestedAction<PairAction.Args>(args) {

    constructor(source: String, userId: String, displayName: String) : this(Args(source, userId, displayName))

    class Args(val source: String, val userId: String, val displayName: String) : Action.Args()
}
