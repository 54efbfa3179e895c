/*
 * Tracks each child's contact-sync state by combining gateway calls through
 * ContactSyncStatusDataManager with two in-memory concurrent sets and a volatile flag. Pending
 * requests are keyed by user id alone. Dismissed dialogs are keyed by child id and dialog key
 * name. Pending marks are added by requestSync and removed only after a gateway write completes.
 */
package com.fenlazo.locator.bizlogic.contacts

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncResult
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.contacts.child.sync.DismissableDialog
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Where each child's contact sync stands: the child's status and whether its sync is on come from
 * the gateway (in the current group); which children have a sync request pending and which sync
 * dialogs the parent dismissed are kept for the running process. While syncing is switched off, no
 * sync is requested.
 */
class ContactSyncStatusServiceImpl @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val contactSyncStatusDataManager: ContactSyncStatusDataManager,
        private val contactsService: ContactsService
) : ContactSyncStatusService {

    /**
     * Concurrent key sets let the Rx callbacks add, remove and test ids from any thread without
     * extra locking. Duplicates collapse, so requesting twice still leaves one entry.
     */
    private val pending: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val dismissed: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile
    private var syncEnabled = true

    /**
     * When there is no current group the Maybe is empty, and toSingle emits the default instead of
     * erroring. The data manager is therefore still called.
     */
    private fun currentGroupId(): Single<String> = currentGroupAndUserService.currentGroup.map { it.id }.toSingle("")

    private fun key(groupId: String, userId: String) = "$groupId/$userId"

    override fun fetchSyncResult(targetUserId: String): Single<ChildSyncResult> =
            currentGroupId().flatMap { contactSyncStatusDataManager.getSyncResult(it, targetUserId) }

    override fun resetGroupUserSyncStatus(groupId: String, userId: String): Completable =
            contactSyncStatusDataManager.setSyncEnabled(groupId, userId, false).doOnComplete { pending.remove(userId) }

    override fun setSyncEnabled(enabled: Boolean): Completable = Completable.fromAction { syncEnabled = enabled }

    override fun isTargetUserSynced(groupId: String, targetUserId: String): Single<Boolean> =
            contactSyncStatusDataManager.isSyncEnabled(groupId, targetUserId)

    /**
     * A forced request is recorded even while syncing is switched off. Otherwise the id is
     * dropped, and the Completable completes anyway.
     */
    override fun requestSync(userId: String, forced: Boolean): Completable = Completable.fromAction {
        if (syncEnabled || forced) pending.add(userId)
    }

    /**
     * The pending mark is cleared only when the write succeeds. If the gateway write errors, the
     * id stays pending and isSyncPending keeps returning true.
     */
    override fun updateSyncState(targetUserId: String, synced: Boolean): Completable =
            currentGroupId().flatMapCompletable { contactSyncStatusDataManager.setSyncEnabled(it, targetUserId, synced) }
                    .doOnComplete { pending.remove(targetUserId) }

    override fun isSyncPending(targetUserId: String): Single<Boolean> = Single.fromCallable { pending.contains(targetUserId) }

    override fun isDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog): Single<Boolean> =
            Single.fromCallable { dismissed.contains(key(selectedChildId, dismissableDialog.keyName)) }

    /**
     * Example: child c1 and a dialog whose keyName is k give the key c1/k. Passing dismissed=false
     * removes that key; removing a key that was never added does nothing.
     */
    override fun setDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog, dismissed: Boolean): Completable =
            Completable.fromAction {
                val key = key(selectedChildId, dismissableDialog.keyName)
                if (dismissed) this.dismissed.add(key) else this.dismissed.remove(key)
            }
}
