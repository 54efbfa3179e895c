/*
 * Defines a navigator action that carries only a folder id, either as Args or through the
 * convenience constructor that wraps it.
 */
package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action used to select a primary device.
 */
class SelectPrimaryDeviceAction constructor(
        args: SelectPrimaryDeviceAction.Args
) : Action<SelectPrimaryDeviceAction.Args>(args) {

    constructor(folderId : String) : this(Args(folderId))

    class Args(val folderId : String) : Action.Args()
}
