package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsArgs
import com.fenlazo.ring.navigator.Action

/**
 * Opens the companion app screen of one family member; the args say who and where it was opened from.
 */
class ManageFamilyMemberCompanionAction(args: AppControlsArgs) : Action<Action.Args>(args) {
    constructor(source: String?, userId: String?, displayName: String?) : this(AppControlsArgs(source, userId, displayName))
}
