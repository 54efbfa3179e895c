/*
 * Defines the action that asks the app to close, carrying a login flag and the activity to finish,
 * which may be null.
 */
package com.fenlazo.locator.presentation.pcb.navigation

import android.app.Activity
import com.fenlazo.ring.navigator.Action

/**
 * Indicates that the app should be closed.
 *
 */
internal class ProhibitedCountriesBlockCloseAppAction(args: Args) : Action<ProhibitedCountriesBlockCloseAppAction.Args>(args) {

    constructor(userIsLoggedIn: Boolean, activity: Activity?) : this(ProhibitedCountriesBlockCloseAppAction.Args(userIsLoggedIn, activity))

    internal class Args(val userIsLoggedIn: Boolean, val activity: Activity?) : Action.Args()
}
