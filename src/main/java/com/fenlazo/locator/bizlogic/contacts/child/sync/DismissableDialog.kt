/*
 * Closed set of five dialogs, each a singleton object carrying a fixed keyName, so a when over the
 * type can be exhaustive.
 */
package com.fenlazo.locator.bizlogic.contacts.child.sync

sealed class DismissableDialog(val keyName: String) {
    object ChildSyncRequest: DismissableDialog("child_sync_request")
    object ChildRespondedDenied: DismissableDialog("child_response_denied")
    object ChildRespondedAccepted: DismissableDialog("child_response_accepted")
    object ChildSyncCompleted: DismissableDialog("child_sync_completed")
    object ChildNeedsUpdate: DismissableDialog("child_needs_update")
}
