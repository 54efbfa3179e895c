package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for pairing the member's device directly.
 */
class AppControlsDirectPairAction(args: AppControlsArgs) : Action<AppControlsArgs>(args) {

    constructor(source: String?, userId: String?, displayName: String?) : this(AppControlsArgs(source, userId, displayName))
}
