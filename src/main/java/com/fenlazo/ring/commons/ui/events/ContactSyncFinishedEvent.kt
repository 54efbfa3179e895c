package com.fenlazo.ring.commons.ui.events

/** The child's contact sync finished; [succeeded] unless it failed. */
data class ContactSyncFinishedEvent(val succeeded: Boolean)
