package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the member's custom website lists (blocked and trusted).
 */
class AppControlsAddWebsiteAction(args: Args) : Action<AppControlsAddWebsiteAction.Args>(args) {

    constructor(source: String?, userId: String?) : this(Args(source, userId))

    class Args(val source: String?, val userId: String?) : Action.Args()
}
