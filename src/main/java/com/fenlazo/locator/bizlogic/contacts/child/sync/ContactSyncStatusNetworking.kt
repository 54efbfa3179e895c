package com.fenlazo.locator.bizlogic.contacts.child.sync

/**
 * The gateway calls behind the contact-sync status; the contact-sync feature takes it from the app
 * graph, and no caller asks it anything yet.
 */
interface ContactSyncStatusNetworking
