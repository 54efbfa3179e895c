package com.fenlazo.ring.commons.ui.events

/** The child's contact sync started. */
class ContactSyncStartedEvent
