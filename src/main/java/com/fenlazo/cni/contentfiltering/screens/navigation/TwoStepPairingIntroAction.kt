package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the introduction to pairing in two steps. [AppControlsArgs.fromSettings] marks a pairing started from settings.
 */
class TwoStepPairingIntroAction(args: AppControlsArgs) : Action<AppControlsArgs>(args) {

    @JvmOverloads
    constructor(source: String?, userId: String?, displayName: String?, fromSettings: Boolean = false) : this(AppControlsArgs(source, userId, displayName, fromSettings))
}
