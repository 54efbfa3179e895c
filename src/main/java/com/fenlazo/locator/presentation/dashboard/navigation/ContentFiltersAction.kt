package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.locator.events.Source
import com.fenlazo.ring.navigator.Action

/** Opens a member's content filters, from the screen named by [Args.source]. */
class ContentFiltersAction(args: Args) : Action<ContentFiltersAction.Args>(args) {

    constructor(userId: String, userName: String, source: Source) : this(Args(userId, userName, source))

    class Args(val userId: String, val userName: String, val source: Source) : Action.Args()
}
