/*
 * Lists the distinct steps of the sync flow as a sealed type. Only the child sync dialog step
 * carries data, a clearFlags flag.
 */
package com.fenlazo.parent.contacts.sync

/**
 * States of the parent contact sync flow.
 */
internal sealed class State {
    internal data class SyncChildDialog(val clearFlags: Boolean) : State()
    object UpdateChildDialog : State()
    object SyncStartedScreen : State()
    object RequestContactPermission : State()
    object ChildDeniedDialog : State()
    object ChildAcceptedDialog : State()
    object ChildSyncCompleteDialog : State()
    object ContactDetailRestartDialog : State()
    object NoAction : State()
}
