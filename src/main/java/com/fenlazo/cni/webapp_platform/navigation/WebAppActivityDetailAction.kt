package com.fenlazo.cni.webapp_platform.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for a member's web & app activity, with the title and subtitle the screen shows.
 */
class WebAppActivityDetailAction(args: Args) : Action<WebAppActivityDetailAction.Args>(args) {

    constructor(title: String?, subtitle: String?) : this(Args(title, subtitle))

    class Args(val title: String?, val subtitle: String?) : Action.Args()
}
