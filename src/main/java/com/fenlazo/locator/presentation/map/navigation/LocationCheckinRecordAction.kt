/*
 * Navigation action that carries a member's id, display name and one check-in to open on the map.
 */
package com.fenlazo.locator.presentation.map.navigation

import com.fenlazo.ring.commons.entities.CheckIn
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/**
 * Opens a member's check-in on the map.
 */
class LocationCheckinRecordAction(args: Args) : Action<LocationCheckinRecordAction.Args>(args) {
    /**
     * Takes the id and display name from the User and keeps the check-in as given.
     */
    constructor(user: User, checkIn: CheckIn) : this(Args(user.id, user.displayName, checkIn))

    class Args(val userId: String, val displayName: String, val checkIn: CheckIn) : Action.Args()
}
