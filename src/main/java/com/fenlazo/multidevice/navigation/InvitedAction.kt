/*
 * Nested navigation action for the invited-member card; Args carry source, display name, user id
 * and whether it came from attaching, and allow a null folder id or device id.
 */
package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/**
 * Action for the invited-member card of the dashboard.
 */
class InvitedAction(args: InvitedAction.Args) : NestedAction<InvitedAction.Args>(args) {

    constructor(source: String, folderId: String?, displayName: String, deviceId: String?, userId: String, isFromAttach: Boolean) :
            this(Args(source, folderId, displayName, deviceId, userId, isFromAttach))

    class Args(val source: String, val folderId: String?, val displayName: String, val deviceId: String?,
               val userId: String, val isFromAttach: Boolean) : Action.Args()
}
