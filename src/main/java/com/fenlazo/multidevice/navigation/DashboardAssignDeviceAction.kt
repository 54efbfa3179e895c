package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/**
 * Action for the dashboard card that assigns a device to a member.
 */
class DashboardAssignDeviceAction(args: DashboardAssignDeviceAction.Args) : NestedAction<DashboardAssignDeviceAction.Args>(args) {

    constructor(userId: String, displayName: String) : this(Args(userId, displayName))

    class Args(val userId: String, val displayName: String) : Action.Args()
}
