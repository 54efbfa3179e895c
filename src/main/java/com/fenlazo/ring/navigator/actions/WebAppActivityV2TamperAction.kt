package com.fenlazo.ring.navigator.actions

import com.fenlazo.ring.navigator.Action

/** Shows how to repair the child's device from the web and app activity screen. */
class WebAppActivityV2TamperAction(userId: String, displayName: String) : Action<WebAppActivityV2TamperAction.Args>(Args(userId, displayName)) {
    data class Args(val userId: String, val displayName: String) : Action.Args()
}
