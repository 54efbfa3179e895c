package com.fenlazo.locator.bizlogic.contacts.child.sync

/**
 * Where a child's contact sync stands, as the child's device reports it.
 */
sealed class ChildSyncStatus {
    object New : ChildSyncStatus()
    object UpgradeNeeded : ChildSyncStatus()
    object ChildAccepted : ChildSyncStatus()
    object ChildDenied : ChildSyncStatus()
    object ChildTamperPending : ChildSyncStatus()
    object ChildTamperDenied : ChildSyncStatus()
}
