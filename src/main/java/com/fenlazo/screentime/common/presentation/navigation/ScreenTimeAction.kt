package com.fenlazo.screentime.common.presentation.navigation

import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/** Opens the screen-time dashboard of a family member. */
class ScreenTimeAction(args: Args) : Action<ScreenTimeAction.Args>(args) {

    constructor(user: User) : this(Args(user))

    class Args(val user: User) : Action.Args()
}
