package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for choosing what to block in one content-filter category of the member.
 */
class OnboardStartBlockAction(args: Args) : Action<OnboardStartBlockAction.Args>(args) {

    constructor(source: String?, userId: String?, displayName: String?, categoryId: String?) : this(Args(source, userId, displayName, categoryId))

    class Args(source: String?, userId: String?, displayName: String?, val categoryId: String?) : AppControlsArgs(source, userId, displayName)
}
