package com.fenlazo.ring.navigator

/** Told of every action the navigator handles. */
interface ActionListener {
    fun onAction(action: Action<*>)

    fun onNestedAction(nestedAction: NestedAction<*>)
}
