package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/**
 * Action for the device list; without a folder it lists the devices of the whole family.
 */
class DeviceListAction(args: DeviceListAction.Args) : NestedAction<DeviceListAction.Args>(args) {

    @JvmOverloads
    constructor(folderId: String? = null) : this(Args(folderId))

    class Args(val folderId: String?) : Action.Args()
}
