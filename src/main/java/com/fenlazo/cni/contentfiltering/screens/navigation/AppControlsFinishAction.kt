package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action that closes the content-filter flow.
 */
class AppControlsFinishAction : Action<Action.Args>(Action.Args())
