/*
 * Navigation action for starting a new schedule check; it carries only the user ID and display
 * name, with no schedule check ID.
 */
package com.fenlazo.locator.presentation.editschedulecheck.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Navigation action for creating a new schedule check.
 */
class NewScheduleCheckAction(args: Args) : Action<NewScheduleCheckAction.Args>(args) {

    constructor(userId: String, displayName: String) : this (Args(
            userId = userId,
            displayName = displayName))

    class Args(val userId: String,
               val displayName: String) : Action.Args()
}
