package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens a member's web and app activity summary.
 */
class ActivitySummaryAction(args: Args) : Action<ActivitySummaryAction.Args>(args) {

    constructor(userId: String, displayName: String) : this(Args(userId, displayName))

    class Args(val userId: String, val displayName: String) : Action.Args()
}
