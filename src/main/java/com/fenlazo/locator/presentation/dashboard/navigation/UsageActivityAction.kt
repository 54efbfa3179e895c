/*
 * Navigation action carrying user and group ids, a time zone string and the CompoundGraphView
 * graph type; the secondary constructor packs these four values into Args.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.commons.ui.CompoundGraphView
import com.fenlazo.ring.navigator.Action

class UsageActivityAction(args: Args) : Action<UsageActivityAction.Args>(args) {

    constructor(userId: String, groupId: String, timeZone: String, graphType: CompoundGraphView.GraphType) : this(Args(userId, groupId, timeZone, graphType))

    class Args(val userId: String, val groupId: String, val timeZone: String, val graphType: CompoundGraphView.GraphType) : Action.Args()
}
