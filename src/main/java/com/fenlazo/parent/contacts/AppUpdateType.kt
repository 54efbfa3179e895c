/*
 * Lists the app update prompt kinds; each value becomes the analytics "type" tag.
 */
package com.fenlazo.parent.contacts

enum class AppUpdateType(val value:String) {
    FORCED("forced"),
    CONTACT_LIST("contactList"),
    TEXT_ACTIVITY("textActivity"),
    CALL_ACTIVITY("callActivity")
}
