package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/**
 * Opens a member's location alerts (the alert landing); replaceCurrentController replaces the
 * current view instead of pushing on top of it.
 */
class LocationAlertsAction(args: Args) : Action<LocationAlertsAction.Args>(args) {

    @JvmOverloads
    constructor(userId: String, userName: String, replaceCurrentController: Boolean = false)
            : this(Args(userId, userName, replaceCurrentController))

    constructor(user: User) : this(user.id, user.displayName)

    class Args(val userId: String, val userName: String, val replaceCurrentController: Boolean) : Action.Args()
}
