package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for adding devices to a member's folder; fromAddMember is set when a new member was just added.
 */
class AddDevicesAction(args: AddDevicesAction.Args) : Action<AddDevicesAction.Args>(args) {

    constructor(folderId: String, fromAddMember: Boolean = false) : this(Args(folderId, fromAddMember))

    class Args(val folderId: String, val fromAddMember: Boolean) : Action.Args()
}
