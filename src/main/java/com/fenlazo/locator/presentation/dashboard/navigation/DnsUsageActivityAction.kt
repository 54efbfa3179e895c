/*
 * Navigation action whose Args hold a title, a message and a member id; the constructor takes them
 * in that order.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.navigator.Action

/** Opens a member's web (DNS) usage activity. */
class DnsUsageActivityAction(args: Args) : Action<DnsUsageActivityAction.Args>(args) {

    constructor(title: String, message: String, userId: String) : this(Args(title, message, userId))

    class Args(val title: String, val message: String, val userId: String) : Action.Args()
}
