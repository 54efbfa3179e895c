package com.fenlazo.locator.bizlogic.contacts

import io.reactivex.Completable

/**
 * Syncs a child's contacts from the child's device to the parent.
 */
interface ContactSyncService {

    fun syncContacts(userId: String, forced: Boolean): Completable

    fun clearContacts(userId: String)
}
