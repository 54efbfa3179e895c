/*
 * A navigation action for one member's schedule checks. The two-value constructor wraps the member
 * id and display name in Args for the handler.
 */
package com.fenlazo.locator.presentation.maintabs.places.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens a member's schedule checks.
 */
class ScheduleChecksListAction(args: Args) : Action<ScheduleChecksListAction.Args>(args) {
    constructor(userId: String, displayName: String) : this(Args(userId, displayName))

    class Args(val userId: String, val displayName: String) : Action.Args()
}
