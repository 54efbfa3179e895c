package com.fenlazo.locator.presentation.addfamily.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Adding members is done: the dashboard opens on the member the flow began with.
 */
class PreScoutAddFamilyMemberFlowFinishedAction(args: Args) : Action<PreScoutAddFamilyMemberFlowFinishedAction.Args>(args) {
    constructor(initialUserId: String?) : this(Args(initialUserId))

    class Args(val initialUserId: String?) : Action.Args()
}
