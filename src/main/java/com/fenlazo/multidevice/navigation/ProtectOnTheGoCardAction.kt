package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the dashboard card of Protect on the Go.
 */
class ProtectOnTheGoCardAction : Action<Action.Args>(Action.Args())
