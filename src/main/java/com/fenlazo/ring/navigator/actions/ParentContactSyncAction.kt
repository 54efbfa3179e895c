package com.fenlazo.ring.navigator.actions

import com.fenlazo.ring.navigator.Action

/**
 * Opens the parent's contact sync for a child: how ([Mode]) and from where ([Origin]).
 */
class ParentContactSyncAction(args: Args) : Action<ParentContactSyncAction.Args>(args) {

    constructor(mode: Mode, origin: Origin, selectedChildId: String) : this(Args(mode, origin, selectedChildId))

    enum class Mode { DEFAULT, RESTART_CHILD_SYNC, FIX_TAMPER_CHILD_SYNC }

    enum class Origin { CONTACT_LIST, CALL_ACTIVITY, TEXT_ACTIVITY }

    data class Args(val mode: Mode, val origin: Origin, val selectedChildId: String) : Action.Args()
}
