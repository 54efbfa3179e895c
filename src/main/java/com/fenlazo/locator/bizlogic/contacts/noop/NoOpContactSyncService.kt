/*
 * Implements ContactSyncService with no effect: syncing completes at once and clearing contacts
 * does nothing.
 */
package com.fenlazo.locator.bizlogic.contacts.noop

import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import io.reactivex.Completable
import javax.inject.Inject

/**
 * NoOp for [ContactSyncService]
 */

class NoOpContactSyncService @Inject constructor(): ContactSyncService {
    /**
     * Completes immediately, whatever userId or forced is passed.
     */
    override fun syncContacts(userId: String, forced: Boolean): Completable = Completable.complete()

    override fun clearContacts(userId: String) {
    }

}
