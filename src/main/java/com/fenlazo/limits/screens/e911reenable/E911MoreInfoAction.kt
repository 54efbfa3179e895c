/*
 * Navigation action whose Args carry only the display name given to the secondary constructor.
 */
package com.fenlazo.limits.screens.e911reenable

import com.fenlazo.ring.navigator.Action

/**
 * More info action
 */
class E911MoreInfoAction(args: Args): Action<E911MoreInfoAction.Args>(args) {

    class Args(val displayName: String): Action.Args()

    constructor(displayName: String): this(Args(displayName))
}
