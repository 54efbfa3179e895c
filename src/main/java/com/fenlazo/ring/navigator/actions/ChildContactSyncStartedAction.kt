package com.fenlazo.ring.navigator.actions

import com.fenlazo.ring.navigator.Action

/** Shows that the child's contact sync has started. */
class ChildContactSyncStartedAction(displayName: String, selectedChildId: String) :
        Action<ChildContactSyncStartedAction.Args>(Args(displayName, selectedChildId)) {
    data class Args(val displayName: String, val selectedChildId: String) : Action.Args()
}
