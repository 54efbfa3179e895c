package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for creating a device for a member opened from a deep link.
 */
class CreateDeviceFromDeepLinkAction(args: CreateDeviceFromDeepLinkAction.Args) : Action<CreateDeviceFromDeepLinkAction.Args>(args) {

    constructor(source: String, folderId: String, userId: String, isProtectOnTheGo: Boolean) : this(Args(source, folderId, userId, isProtectOnTheGo))

    class Args(val source: String, val folderId: String, val userId: String, val isProtectOnTheGo: Boolean) : Action.Args()
}
