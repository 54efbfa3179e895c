/*
 * Reports OS permission prompts to analytics, with one event when a prompt is shown and one
 * carrying the user's choice. Both turn the PermissionType into a fixed lowercase string through
 * describeType and send it as the type property.
 */
package com.fenlazo.ring.common.analytics

import javax.inject.Inject

open class PermissionEvents @Inject constructor() : BaseAnalytics() {
    companion object {
        const val EVENT_PROMPT_ACTION: String = "osPermission_promptAction"
        const val EVENT_PROMPT_VIEW: String = "osPermission_promptView"

        const val PROPERTY_ACTION: String = "action"
        const val PROPERTY_TYPE: String = "type"

        const val VALUE_ACTION_APPROVED: String = "approved"
        const val VALUE_ACTION_DENIED: String = "denied"
        const val VALUE_ACTION_WHEN_IN_USE: String = "whenInUse"

        const val VALUE_TYPE_CONTACTS: String = "contacts"
        const val VALUE_TYPE_VPN: String = "vpn"
        const val VALUE_TYPE_LOCATION: String = "location"

    }

    /**
     * Both when expressions have no else branch, so a new PermissionType or OsPermissionAction
     * value needs a mapping here before this compiles. Example: CONTACTS with WHEN_IN_USE sends
     * type "contacts" and action "whenInUse".
     */
    fun trackPromptAction(permissionType: PermissionType, action: OsPermissionAction) {
        val type = describeType(permissionType)
        val actionString = when (action) {
            OsPermissionAction.APPROVED -> VALUE_ACTION_APPROVED
            OsPermissionAction.DENIED -> VALUE_ACTION_DENIED
            OsPermissionAction.WHEN_IN_USE -> VALUE_ACTION_WHEN_IN_USE
        }

        val properties = hashMapOf<String, Any>(
                PROPERTY_TYPE to type,
                PROPERTY_ACTION to actionString
        )
        trackEvent(EVENT_PROMPT_ACTION, properties)
    }

    /**
     * Sends only the type property, so LOCATION gives "location".
     */
    fun trackPromptView(permissionType: PermissionType) {
        val type = describeType(permissionType)
        val properties = hashMapOf<String, Any>(
                PROPERTY_TYPE to type
        )
        trackEvent(EVENT_PROMPT_VIEW, properties)
    }

    private fun describeType(permissionType: PermissionType): String {
        return when (permissionType) {
            PermissionType.CONTACTS -> VALUE_TYPE_CONTACTS
            PermissionType.VPN -> VALUE_TYPE_VPN
            PermissionType.LOCATION -> VALUE_TYPE_LOCATION
        }
    }
}
