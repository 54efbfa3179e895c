package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * What the parent does on a child's card: open the profile or the map, refresh the location,
 * call or text. Events about the child carry the child's analytics properties.
 */
class ChildEvents @Inject constructor() : BaseAnalytics() {
    fun trackProfileClicked() = trackEvent("child_profile_clicked")
    fun trackMapClicked() = trackEvent("child_map_clicked")
    fun trackCall() = trackEvent("child_call")
    fun trackText() = trackEvent("child_text")
    fun trackSettingsPermissionsView() = trackEvent("settings_permissions_view")

    /** [automatic] tells a refresh the app started from one the parent asked for. */
    fun trackRefresh(userId: String, groupId: String, properties: Map<String, String>, automatic: Boolean) =
            trackEvent("child_refresh", properties + mapOf(
                    TARGET_USER_ID_KEY to userId,
                    TARGET_GROUP_ID_KEY to groupId,
                    TYPE_ACTION_KEY to if (automatic) "auto" else "manual"))

    /** The child's location was shown on the map ([item] is the card's view model). */
    fun trackMapShown(@Suppress("UNUSED_PARAMETER") item: Any?, properties: Map<String, String>) =
            trackEvent("child_map_shown", properties)
}
