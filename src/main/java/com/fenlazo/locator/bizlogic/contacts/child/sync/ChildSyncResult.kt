/*
 * Holds one sync outcome: status code (default -1), optional status and error.
 */
package com.fenlazo.locator.bizlogic.contacts.child.sync

data class ChildSyncResult(val statusCode: Int = -1, val syncStatus: ChildSyncStatus? = null, val error: Throwable? = null)
