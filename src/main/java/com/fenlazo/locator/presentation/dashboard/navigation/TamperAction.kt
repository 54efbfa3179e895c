/*
 * Navigation action whose only argument is the User entity, wrapped in Args for the navigator.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

class TamperAction(args: Args) : Action<TamperAction.Args>(args) {

    constructor(user: User) : this(Args(user))

    class Args(val user: User) : Action.Args()
}
