/*
 * Navigation action carrying a user id, the user's name and whether the location came from the
 * device; the User constructor takes the id and displayName from the entity.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

class NetworkLocationMoreInfoAction(args: Args) : Action<NetworkLocationMoreInfoAction.Args>(args) {

    constructor(userId: String, userName: String, locationFromDevice: Boolean)
            : this(Args(userId, userName, locationFromDevice))

    constructor(user: User, locationFromDevice: Boolean) : this(Args(user.id, user.displayName, locationFromDevice))

    class Args(val userId: String, val userName: String, val isLocationFromDevice: Boolean) : Action.Args()
}
