package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/**
 * Action for the network insights widget of one profile (folder), shown inside the user dashboard.
 */
class NetworkInsightsWidgetFolderAction(args: NetworkInsightsWidgetFolderAction.Args) : NestedAction<NetworkInsightsWidgetFolderAction.Args>(args) {

    constructor(folderId: String) : this(Args(folderId))

    class Args(val folderId: String) : Action.Args()
}
