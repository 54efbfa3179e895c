package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for setting up content filters for the member under the given policy.
 */
class OnboardSetupAction(args: Args) : Action<OnboardSetupAction.Args>(args) {

    constructor(source: String?, userId: String?, policyId: String?) : this(Args(source, userId, policyId))

    class Args(val source: String?, val userId: String?, val policyId: String?) : Action.Args()
}
