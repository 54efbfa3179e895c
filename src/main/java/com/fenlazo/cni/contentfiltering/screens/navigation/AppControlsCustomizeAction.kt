package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for customizing one content-filter category of the member.
 */
class AppControlsCustomizeAction(args: Args) : Action<AppControlsCustomizeAction.Args>(args) {

    constructor(source: String?, userId: String?, categoryName: String?, categoryIconUrl: String?, policyId: String?) :
            this(Args(source, userId, categoryName, categoryIconUrl, policyId))

    class Args(val source: String?, val userId: String?, val categoryName: String?, val categoryIconUrl: String?,
               val policyId: String?) : Action.Args()
}
