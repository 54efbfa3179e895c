package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/**
 * Action for the dashboard card of Protect on the Go.
 */
class ProtectOnTheGoCardAction : NestedAction<Action.Args>(Action.Args())
