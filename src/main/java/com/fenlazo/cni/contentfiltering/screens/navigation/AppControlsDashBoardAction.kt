/*
 * Wraps the source, member id and name in the shared AppControlsArgs, with fromSettings left
 * false.
 */
package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the member's content-filter dashboard.
 */
class AppControlsDashBoardAction(args: AppControlsArgs) : Action<AppControlsArgs>(args) {

    constructor(source: String?, userId: String?, displayName: String?) : this(AppControlsArgs(source, userId, displayName))
}
