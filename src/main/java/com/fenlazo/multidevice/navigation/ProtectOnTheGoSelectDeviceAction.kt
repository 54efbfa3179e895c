package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for selecting a device for Protect on the Go
 */
class ProtectOnTheGoSelectDeviceAction constructor(
        args: ProtectOnTheGoSelectDeviceAction.Args
) : Action<ProtectOnTheGoSelectDeviceAction.Args>(args) {

    constructor(folderId : String, displayName : String) : this(Args(folderId, displayName))

    /**
     * A data class, so two Args with the same folder ID and display name compare as equal.
     */
    data class Args(
            val folderId : String,
            val displayName : String
    ) : Action.Args()
}
