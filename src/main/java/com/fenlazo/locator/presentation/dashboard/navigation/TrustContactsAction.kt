/*
 * Navigation action carrying a Group and a User together in Args, built either from Args or from
 * the two entities.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

class TrustContactsAction(args: Args) : Action<TrustContactsAction.Args>(args) {

    constructor(group: Group, user: User) : this(Args(group, user))

    class Args(val group: Group, val user: User) : Action.Args()
}
