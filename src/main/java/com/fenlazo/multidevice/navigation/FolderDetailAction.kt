package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for a member's folder; the parent of the install-parent-app screen.
 */
class FolderDetailAction : Action<Action.Args>(Action.Args())
