package com.fenlazo.cni.webapp_platform.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for a member's web & app activity screen: the member's id and the name its title shows.
 */
class WebAppActivityDetailAction(args: Args) : Action<WebAppActivityDetailAction.Args>(args) {

    constructor(userId: String?, displayName: String?) : this(Args(userId, displayName))

    class Args(val userId: String?, val displayName: String?) : Action.Args()
}
