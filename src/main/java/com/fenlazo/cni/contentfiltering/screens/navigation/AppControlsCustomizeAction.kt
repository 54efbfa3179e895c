/*
 * Carries the five customize-screen values in one Args object; the action handler passes them to
 * the customize view in the same order, and the policy id may be null.
 */
package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for customizing one content-filter category of the member.
 */
class AppControlsCustomizeAction(args: Args) : Action<AppControlsCustomizeAction.Args>(args) {

    constructor(source: String?, userId: String?, displayName: String?, categoryId: String?, policyId: String?) :
            this(Args(source, userId, displayName, categoryId, policyId))

    class Args(val source: String?, val userId: String?, val displayName: String?, val categoryId: String?,
               val policyId: String?) : Action.Args()
}
