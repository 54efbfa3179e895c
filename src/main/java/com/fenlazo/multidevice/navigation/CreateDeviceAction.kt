package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for creating a device in a member's folder.
 */
class CreateDeviceAction(args: CreateDeviceAction.Args) : Action<CreateDeviceAction.Args>(args) {

    constructor(source: String, folderId: String, isProtectOnTheGo: Boolean) : this(Args(source, folderId, isProtectOnTheGo))

    class Args(val source: String, val folderId: String, val isProtectOnTheGo: Boolean) : Action.Args()
}
