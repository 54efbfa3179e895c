package com.fenlazo.locator.bizlogic.contacts.child.sync

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The gateway calls behind the contact-sync status: where a child's sync stands (the HTTP status as
 * the result's code; a child with none is [ChildSyncStatus.New]), whether the child's sync is on, and
 * switching it on or off.
 */
interface ContactSyncStatusNetworking {
    fun getSyncResult(groupId: String, userId: String): Single<ChildSyncResult>

    fun isSyncEnabled(groupId: String, userId: String): Single<Boolean>

    fun setSyncEnabled(groupId: String, userId: String, enabled: Boolean): Completable
}
