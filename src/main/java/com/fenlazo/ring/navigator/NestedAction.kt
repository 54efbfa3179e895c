package com.fenlazo.ring.navigator

/**
 * An action shown inside a router of the current screen rather than on a screen of its own.
 */
open class NestedAction<out A : Action.Args>(args: A) : Action<A>(args)
