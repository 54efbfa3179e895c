package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for setting up content filters again from the start.
 */
class OnboardSetupResetAction(args: AppControlsArgs) : Action<AppControlsArgs>(args) {

    constructor(source: String?, userId: String?, displayName: String?) : this(AppControlsArgs(source, userId, displayName))
}
