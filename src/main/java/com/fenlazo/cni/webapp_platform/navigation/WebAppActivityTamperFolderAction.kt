package com.fenlazo.cni.webapp_platform.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the tamper screen of a profile (folder) whose devices stopped reporting.
 */
class WebAppActivityTamperFolderAction(args: Args) : Action<WebAppActivityTamperFolderAction.Args>(args) {

    constructor(folderId: String?) : this(Args(folderId))

    class Args(val folderId: String?) : Action.Args()
}
