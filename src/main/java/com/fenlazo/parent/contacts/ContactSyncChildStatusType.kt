/*
 * Lists the child sync statuses; each value is sent as the analytics "type" tag.
 */
package com.fenlazo.parent.contacts

enum class ContactSyncChildStatusType(val value:String) {
    PERMISSION_REJECTED("permission_rejected"),
    SUCCESS("success"),
    PERMISSION_APPROVED("permission_approved")
}
