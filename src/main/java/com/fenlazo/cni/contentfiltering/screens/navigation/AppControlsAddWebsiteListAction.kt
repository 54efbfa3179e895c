package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.cni.contentfiltering.screens.websites.list.WebsitesViewEnum
import com.fenlazo.ring.navigator.Action

/**
 * Action for one of the member's website lists, blocked or trusted.
 */
class AppControlsAddWebsiteListAction(args: Args) : Action<AppControlsAddWebsiteListAction.Args>(args) {

    constructor(userId: String?, displayName: String?, type: WebsitesViewEnum) : this(Args(userId, displayName, type))

    class Args(val userId: String?, val displayName: String?, val type: WebsitesViewEnum) : Action.Args()
}
