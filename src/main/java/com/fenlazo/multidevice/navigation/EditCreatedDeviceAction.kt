package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for editing a device that was just created.
 */
class EditCreatedDeviceAction(args: EditCreatedDeviceAction.Args) : Action<EditCreatedDeviceAction.Args>(args) {

    constructor(source: String, folderId: String, deviceId: String) : this(Args(source, folderId, deviceId))

    class Args(val source: String, val folderId: String, val deviceId: String) : Action.Args()
}
