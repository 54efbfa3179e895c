package com.fenlazo.locator.bizlogic.role

import io.reactivex.Completable

/**
 * Brings the data that comes with a user's role up to date after sign-in.
 */
interface SyncRoleDataService {
    /** For a parent: the time restrictions, the subscription and who still needs pairing. */
    fun syncParentData(): Completable
}
