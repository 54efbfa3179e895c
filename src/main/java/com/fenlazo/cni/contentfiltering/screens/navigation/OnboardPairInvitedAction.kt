package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the screen shown after the member was invited to pair.
 */
class OnboardPairInvitedAction(args: AppControlsArgs) : Action<AppControlsArgs>(args) {

    constructor(source: String?, userId: String?, displayName: String?) : this(AppControlsArgs(source, userId, displayName))
}
