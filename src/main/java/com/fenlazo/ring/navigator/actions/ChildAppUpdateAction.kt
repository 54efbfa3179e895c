package com.fenlazo.ring.navigator.actions

import com.fenlazo.ring.navigator.Action

/** Asks the parent to update the app on the child's device. */
class ChildAppUpdateAction(userId: String, displayName: String) : Action<ChildAppUpdateAction.Args>(Args(userId, displayName)) {
    data class Args(val userId: String, val displayName: String) : Action.Args()
}
