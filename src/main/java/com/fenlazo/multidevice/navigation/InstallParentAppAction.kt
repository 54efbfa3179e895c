package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the install-parent-app screen.
 */
class InstallParentAppAction : Action<Action.Args>(Action.Args())
