package com.fenlazo.cni.webapp_platform.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the tamper screen of a member whose web & app activity stopped coming in.
 */
class WebAppActivityTamperAction(args: Args) : Action<WebAppActivityTamperAction.Args>(args) {

    constructor(userId: String?, displayName: String?) : this(Args(userId, displayName))

    class Args(val userId: String?, val displayName: String?) : Action.Args()
}
