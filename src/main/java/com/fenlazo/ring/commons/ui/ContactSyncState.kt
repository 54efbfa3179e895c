package com.fenlazo.ring.commons.ui

/** Where the child's contact sync stands, for the banner that shows it. */
enum class ContactSyncState { NEW, ONGOING, TAMPER, HIDE }
