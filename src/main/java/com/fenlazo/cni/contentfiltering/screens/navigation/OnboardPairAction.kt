package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for pairing the member's device. [AppControlsArgs.fromSettings] marks a pairing started from settings.
 */
class OnboardPairAction(args: AppControlsArgs) : Action<AppControlsArgs>(args) {

    @JvmOverloads
    constructor(source: String?, userId: String?, displayName: String?, fromSettings: Boolean = false) : this(AppControlsArgs(source, userId, displayName, fromSettings))
}
