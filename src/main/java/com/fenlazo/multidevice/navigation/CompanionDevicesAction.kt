/*
 * Navigation action carrying the source, folder id and display name for a member's companion
 * devices; the three-string constructor wraps them in Args.
 */
package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for showing a member's companion devices.
 */
class CompanionDevicesAction(args: CompanionDevicesAction.Args) : Action<CompanionDevicesAction.Args>(args) {

    constructor(source: String, folderId: String, displayName: String) : this(Args(source, folderId, displayName))

    class Args(val source: String, val folderId: String, val displayName: String) : Action.Args()
}
