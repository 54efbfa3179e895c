package com.fenlazo.locator.bizlogic.contacts

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncResult
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncStatus
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.contacts.child.sync.DismissableDialog
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Where each child's contact sync stands, for the running process: which children are synced
 * (per group), which have a sync request pending, and which sync dialogs the parent dismissed.
 * While syncing is switched off, no sync is requested.
 */
class ContactSyncStatusServiceImpl @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val contactSyncStatusDataManager: ContactSyncStatusDataManager,
        private val contactsService: ContactsService
) : ContactSyncStatusService {

    private val synced: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val pending: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val dismissed: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile
    private var syncEnabled = true

    private fun currentGroupKey(userId: String): Single<String> =
            currentGroupAndUserService.currentGroup.map { key(it.id, userId) }.toSingle(key("", userId))

    private fun key(groupId: String, userId: String) = "$groupId/$userId"

    override fun fetchSyncResult(targetUserId: String): Single<ChildSyncResult> =
            currentGroupKey(targetUserId).map {
                ChildSyncResult(syncStatus = if (synced.contains(it)) ChildSyncStatus.ChildAccepted else ChildSyncStatus.New)
            }

    override fun resetGroupUserSyncStatus(groupId: String, userId: String): Completable = Completable.fromAction {
        synced.remove(key(groupId, userId))
        pending.remove(userId)
    }

    override fun setSyncEnabled(enabled: Boolean): Completable = Completable.fromAction { syncEnabled = enabled }

    override fun isTargetUserSynced(groupId: String, targetUserId: String): Single<Boolean> =
            Single.fromCallable { synced.contains(key(groupId, targetUserId)) }

    override fun requestSync(userId: String, forced: Boolean): Completable = Completable.fromAction {
        if (syncEnabled || forced) pending.add(userId)
    }

    override fun updateSyncState(targetUserId: String, synced: Boolean): Completable =
            currentGroupKey(targetUserId).flatMapCompletable { key ->
                Completable.fromAction {
                    if (synced) this.synced.add(key) else this.synced.remove(key)
                    pending.remove(targetUserId)
                }
            }

    override fun isSyncPending(targetUserId: String): Single<Boolean> = Single.fromCallable { pending.contains(targetUserId) }

    override fun isDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog): Single<Boolean> =
            Single.fromCallable { dismissed.contains(key(selectedChildId, dismissableDialog.keyName)) }

    override fun setDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog, dismissed: Boolean): Completable =
            Completable.fromAction {
                val key = key(selectedChildId, dismissableDialog.keyName)
                if (dismissed) this.dismissed.add(key) else this.dismissed.remove(key)
            }
}
