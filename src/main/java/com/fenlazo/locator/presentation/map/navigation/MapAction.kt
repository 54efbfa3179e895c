/*
 * Navigation action that carries the id and display name of the member whose map opens.
 */
package com.fenlazo.locator.presentation.map.navigation

import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/**
 * Opens a member on the map.
 */
class MapAction(args: Args) : Action<MapAction.Args>(args) {
    /**
     * Copies only the id and display name out of the User.
     */
    constructor(user: User) : this(Args(user.id, user.displayName))

    class Args(val userId: String, val displayName: String) : Action.Args()
}
