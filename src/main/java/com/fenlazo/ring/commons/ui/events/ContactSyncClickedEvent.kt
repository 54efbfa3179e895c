package com.fenlazo.ring.commons.ui.events

/** The contact sync link was tapped; [isTamperState] when the child's sync was tampered with. */
data class ContactSyncClickedEvent(val isTamperState: Boolean)
