package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the dialog that sends the pairing invitation again.
 */
class OnboardResendPairingDialogAction(args: AppControlsArgs) : Action<AppControlsArgs>(args) {

    constructor(source: String?, userId: String?, displayName: String?) : this(AppControlsArgs(source, userId, displayName))
}
