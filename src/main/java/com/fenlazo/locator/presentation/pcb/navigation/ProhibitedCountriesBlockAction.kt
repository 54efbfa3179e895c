package com.fenlazo.locator.presentation.pcb.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Indicates that the 'prohibited countries block' screen should be presented.
 *
 */
internal class ProhibitedCountriesBlockAction(args: Args) : Action<ProhibitedCountriesBlockAction.Args>(args) {

    /**
     * Convenience constructor; the flag decides whether the handler starts a logout.
     */
    constructor(userIsLoggedIn: Boolean) : this(ProhibitedCountriesBlockAction.Args(userIsLoggedIn))

    internal class Args(val userIsLoggedIn: Boolean) : Action.Args()
}
