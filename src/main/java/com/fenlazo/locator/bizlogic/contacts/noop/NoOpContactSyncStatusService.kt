/*
 * Answers every ContactSyncStatusService call with a fixed result and keeps no state: Completables
 * complete at once, every Boolean query emits false, and fetchSyncResult throws. Because nothing
 * is stored, setDialogDismissed or updateSyncState never change what later isDialogDismissed or
 * isSyncPending calls return.
 */
package com.fenlazo.locator.bizlogic.contacts.noop

import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncResult
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.contacts.child.sync.DismissableDialog
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * NoOp for [ContactSyncStatusService]
 */

class NoOpContactSyncStatusService @Inject constructor(): ContactSyncStatusService {

    override fun resetGroupUserSyncStatus(groupId: String, userId: String): Completable = Completable.complete()

    /**
     * Reports every user as not synced, regardless of groupId.
     */
    override fun isTargetUserSynced(groupId: String, targetUserId: String): Single<Boolean> = Single.just(false)

    override fun updateSyncState(targetUserId: String, synced: Boolean): Completable = Completable.complete()

    override fun requestSync(userId: String, forced: Boolean): Completable = Completable.complete()

    /**
     * Throws NotImplementedError as soon as it is called, before any Single exists, so a
     * subscriber's onError never sees it; the call site itself must catch it.
     */
    override fun fetchSyncResult(targetUserId: String): Single<ChildSyncResult> = throw NotImplementedError()

    override fun isSyncPending(targetUserId: String): Single<Boolean> = Single.just(false)

    override fun isDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog): Single<Boolean> = Single.just(false)

    override fun setDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog, dismissed: Boolean): Completable = Completable.complete()

    override fun setSyncEnabled(enabled: Boolean): Completable = Completable.complete()
}
