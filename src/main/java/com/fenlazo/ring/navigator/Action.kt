package com.fenlazo.ring.navigator

/**
 * A place in the app to go to, with what it needs ([args]). The [Navigator] hands it to the
 * [ActionHandler] that declares its class.
 */
open class Action<out A : Action.Args>(val args: A) {
    /** The arguments of an action. */
    open class Args
}
