/*
 * Navigation action carrying the group and member whose contacts are opened; the secondary
 * constructor wraps both in Args.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/**
 * Opens a member's contacts.
 */
class ContactsAction(args: Args) : Action<ContactsAction.Args>(args) {

    constructor(group: Group, user: User) : this(Args(group, user))

    class Args(val group: Group, val user: User) : Action.Args()
}
