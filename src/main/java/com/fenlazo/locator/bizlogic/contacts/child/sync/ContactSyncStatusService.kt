/*
 * Declares Rx operations for a child's contact sync: fetching results, requesting and enabling
 * sync, tracking per-user synced and pending flags, and remembering per-child dialog dismissals
 * keyed by DismissableDialog. Completable methods report only success or failure; Single methods
 * emit one value.
 */
package com.fenlazo.locator.bizlogic.contacts.child.sync

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface for contact sync status
 */
interface ContactSyncStatusService {

    fun fetchSyncResult(targetUserId: String): Single<ChildSyncResult>

    fun resetGroupUserSyncStatus(groupId: String, userId: String): Completable

    fun setSyncEnabled(enabled: Boolean): Completable

    fun isTargetUserSynced(groupId: String, targetUserId: String): Single<Boolean>

    fun requestSync(userId: String, forced: Boolean): Completable

    fun updateSyncState(targetUserId: String, synced: Boolean): Completable

    fun isSyncPending(targetUserId: String): Single<Boolean>

    fun isDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog): Single<Boolean>

    /**
     * Takes the same child id and dialog pair that isDialogDismissed reads.
     */
    fun setDialogDismissed(selectedChildId: String, dismissableDialog: DismissableDialog, dismissed: Boolean): Completable
}
