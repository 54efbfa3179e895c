package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens the family dashboard. With clearTask (the end of onboarding or of adding a member) the
 * dashboard starts a fresh task; otherwise it comes to the top of the current one.
 */
class DashboardAction(args: Args) : Action<DashboardAction.Args>(args) {

    @JvmOverloads
    constructor(clearTask: Boolean = false) : this(Args(clearTask))

    class Args(val clearTask: Boolean) : Action.Args()
}
