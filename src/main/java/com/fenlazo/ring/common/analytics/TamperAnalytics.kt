/*
 * Builds analytics events for e911 and tamper banners, parent dashboard pairing state and the
 * parent restore flow, each passing an event name and a map of values to trackEvent from
 * BaseAnalytics. Flags go into the maps as "true"/"false" strings, and banner events add an
 * optional lowercase tamper type. The restore events derive their "type" value from
 * describeTamperType, and trackTamperAlert and trackTamperAlertWithType funnel into them with
 * fixed defaults. Nothing is stored between calls.
 */
package com.fenlazo.ring.common.analytics

import javax.inject.Inject

class TamperAnalytics @Inject constructor() : BaseAnalytics() {
    /**
     * Constant names are sent lowercased under tamper_type, so ContentFilters becomes
     * "contentfilters", which differs from the camel-case EVENT_TYPE_ values.
     */
    enum class TamperType {
        ChildAppDeleted, Location, Push, ContentFilters
    }

    /**
     * The source is sent as its name lowercased; the view and CTA events carry the target user ID,
     * while the dismiss event carries only the source.
     */
    fun trackE911BannerView(source: SOURCE, userId: String) {
        val eventValues: MutableMap<String, Any?> = mutableMapOf(
            TARGET_USER_ID to userId,
            "source" to source.name.lowercase())
        trackEvent("e911_bannerView", eventValues)
    }

    fun trackE911BannerCta(source: SOURCE, userId: String) {
        val eventValues: MutableMap<String, Any?> = mutableMapOf(
            TARGET_USER_ID to userId,
            "source" to source.name.lowercase())
        trackEvent("e911_bannerCTA", eventValues)
    }

    fun trackE911BannerDismiss(source: SOURCE) {
        val eventValues: MutableMap<String, String> = hashMapOf(
                "source" to source.name.lowercase())
        trackEvent("e911_bannerDismiss", eventValues)
    }

    /**
     * Sent with an empty map rather than the no-map trackEvent form used for other parameterless
     * events.
     */
    fun trackE911Restore() {
        trackEvent("e911_restore", hashMapOf())
    }

    /**
     * Example: vpnOff = true, locationOff = false, tamperType = Location gives vpnOff "true",
     * locationOff "false", tamper_type "location"; a null tamperType leaves the tamper_type key
     * out.
     */
    fun trackTamperBannerView(source: SOURCE, vpnOff: Boolean, locationOff: Boolean, tamperType: TamperType?, userId: String) {
        val eventValues: MutableMap<String, Any?> = mutableMapOf(
            TARGET_USER_ID to userId,
            "source" to source.name.lowercase(),
            EVENT_VPN_OFF to vpnOff.toString(),
            EVENT_LOCATION_OFF to locationOff.toString())

        tamperType?.let{
            eventValues[EVENT_TAMPER_TYPE] = it.name.lowercase()
        }
        trackEvent("tamper_bannerView", eventValues)
    }

    fun trackTamperBannerCta(source: SOURCE, vpnOff: Boolean, locationOff: Boolean, tamperType: TamperType?, userId: String) {
        val eventValues: MutableMap<String, Any?> = mutableMapOf(
                TARGET_USER_ID to userId,
                "source" to source.name.lowercase(),
                EVENT_VPN_OFF to vpnOff.toString(),
                EVENT_LOCATION_OFF to locationOff.toString())

        tamperType?.let{
            eventValues[EVENT_TAMPER_TYPE] = it.name.lowercase()
        }
        trackEvent("tamper_bannerCTA", eventValues)
    }

    /**
     * Same fields as the banner view and CTA events without the target user ID, which is why the
     * map can hold only String values.
     */
    fun trackTamperBannerDismiss(source: SOURCE, vpnOff: Boolean, locationOff: Boolean, tamperType: TamperType?) {
        val eventValues: MutableMap<String, String> = hashMapOf(
                "source" to source.name.lowercase(),
                EVENT_VPN_OFF to vpnOff.toString(),
                EVENT_LOCATION_OFF to locationOff.toString())

        tamperType?.let{
            eventValues[EVENT_TAMPER_TYPE] = it.name.lowercase()
        }
        trackEvent("tamper_bannerDismiss", eventValues)
    }

    /**
     * Parameter names differ from the keys: pairState goes to "location", appState to "controls"
     * and mfaState to "authenticated", each as a "true"/"false" string.
     */
    fun trackParentDashboardPairStateCta(userId: String, pairState: Boolean, appState: Boolean, mfaState: Boolean) {
        val eventValues: MutableMap<String, Any?> = mutableMapOf(
            TARGET_USER_ID to userId,
            PAIR_STATE_LOCATION_KEY to pairState.toString(),
            PAIR_STATE_CONTROLS_KEY to appState.toString(),
            PAIR_STATE_AUTHETICATED_KEY to mfaState.toString())

        trackEvent("parentDashboard_pairStateCTA", eventValues)
    }

    fun trackParentDashboardPairStateView(userId: String, pairState: Boolean, appState: Boolean, mfaState: Boolean) {
        val eventValues: MutableMap<String, Any?> = mutableMapOf(
                TARGET_USER_ID to userId,
                PAIR_STATE_LOCATION_KEY to pairState.toString(),
                PAIR_STATE_CONTROLS_KEY to appState.toString(),
                PAIR_STATE_AUTHETICATED_KEY to mfaState.toString())

        trackEvent("parentDashboard_pairStateView", eventValues)
    }

    /**
     * Reports a restore view with childAppDeleted and locationOff left false, so the type comes
     * out "contentFilters" when vpnOff is true and "unknown tamper type" otherwise.
     */
    fun trackTamperAlert(userId: String, source: SOURCE, vpnOff: Boolean) {
        trackParentRestoreView(userId, source, vpnOff = vpnOff)
    }

    /**
     * Cases are checked in order, so an uninstalled child app wins over both flags: (false, true,
     * true) gives "contentFiltersAndLocation", (true, true, true) gives "childAppUninstalled", and
     * all false gives "unknown tamper type".
     */
    fun describeTamperType(childAppDeleted: Boolean, vpnOff: Boolean, locationOff: Boolean): String {
        return when {
            (childAppDeleted) -> EVENT_TYPE_CHILD_APP_UNINSTALLED
            (vpnOff && locationOff) -> EVENT_TYPE_CONTENT_FILTERS_AND_LOCATION
            vpnOff -> EVENT_TYPE_CONTENT_FILTERS
            locationOff -> EVENT_TYPE_LOCATION

            else -> EVENT_TYPE_UNKNOWN
        }
    }

    /**
     * Passes type through as actionType to trackParentRestoreCta, leaving childAppDeleted and the
     * location permission and refresh values at their defaults.
     */
    fun trackTamperAlertWithType(
        userId: String,
        source: SOURCE,
        vpnOff: Boolean,
        locationOff: Boolean,
        type: String
    ) {
        trackParentRestoreCta(
                userId, source, vpnOff = vpnOff,
                locationOff = locationOff,
                actionType = type
        )
    }

    fun trackParentRestoreTextSent(userId: String) {
        trackEvent("pairing_parentRestoreTextSent", mapOf(TARGET_USER_ID to userId))
    }

    fun trackParentRestoreView(
        userId: String,
        source: SOURCE,
        childAppDeleted: Boolean = false,
        vpnOff: Boolean,
        locationOff: Boolean = false,
        locationServices: Boolean = true,
        locationAccess: Boolean = true,
        bgrndAppRefresh: Boolean? = null) {

        // Every value becomes a string; with bgrndAppRefresh left null, Kotlin's toString on a
        // nullable gives the text "null", so the backgroundAppRefresh key is always present.
        val eventValuesNonNull= mapOf(
            "source" to source.name.lowercase(),
            EVENT_VPN_OFF to vpnOff.toString(),
            EVENT_LOCATION_OFF to locationOff.toString(),
            TARGET_USER_ID to userId,
            EVENT_TYPE to describeTamperType(childAppDeleted, vpnOff, locationOff),
            LOCATION_PERMISSION to locationServices.toString(),
            LOCATION_ACCESS to locationAccess.toString(),
            APP_REFRESH to bgrndAppRefresh.toString()
        )

        trackEvent("pairing_parentRestoreView", eventValuesNonNull)
    }

    /**
     * mapOf keeps the last value for a repeated key and EVENT_TYPE is the same "type" text, so
     * with vpnOff = true and locationOff = false the event's type is "contentFilters" whatever
     * actionType holds.
     */
    fun trackParentRestoreCta(
        userId: String,
        source: SOURCE,
        childAppDeleted: Boolean = false,
        vpnOff: Boolean,
        locationOff: Boolean,
        actionType: String,
        locationServices: Boolean = true,
        locationAccess: Boolean = true,
        bgrndAppRefresh: Boolean? = null) {

        // the second "type" entry replaces the action type
        val eventValues: Map<String, Any?> = mapOf(
            TARGET_USER_ID to userId,
            "source" to source.name.lowercase(),
            EVENT_VPN_OFF to vpnOff.toString(),
            EVENT_LOCATION_OFF to locationOff.toString(),
            "type" to actionType,
            LOCATION_PERMISSION to locationServices.toString(),
            LOCATION_ACCESS to locationAccess.toString(),
            APP_REFRESH to bgrndAppRefresh.toString(),
            EVENT_TYPE to describeTamperType(childAppDeleted, vpnOff, locationOff)
        )

        trackEvent("pairing_parentRestoreCTA", eventValues)
    }

    /**
     * The remaining restore and tamper-fixed events carry only the target user ID.
     */
    fun trackParentRestoreMoreInfo(userId: String) {
        trackEvent("pairing_parentRestoreMoreInfo", mapOf(TARGET_USER_ID to userId))
    }

    fun trackParentRestoreRemove(userId: String) {
        trackEvent("pairing_parentRestoreRemove", mapOf(TARGET_USER_ID to userId))
    }

    fun trackParentRestoreRemoveConfirm(userId: String) {
        trackEvent("pairing_parentRestoreRemoveConfirm", mapOf(TARGET_USER_ID to userId))
    }

    fun trackParentTamperFixedConfirmationView(userId: String) {
        trackEvent("parent_tamperFixedConfirmationView", mapOf(TARGET_USER_ID to userId))
    }

    fun trackParentTamperFixedConfirmationCta(userId: String) {
        trackEvent("parent_tamperFixedConfirmationCTA", mapOf(TARGET_USER_ID to userId))
    }

    companion object {
        // pairing metrics
        const val TARGET_USER_ID = "target_userId"
        const val PAIR_STATE_LOCATION_KEY = "location"
        const val PAIR_STATE_CONTROLS_KEY = "controls"
        const val PAIR_STATE_AUTHETICATED_KEY = "authenticated"

        // tamper metrics
        const val EVENT_VPN_OFF = "vpnOff"
        const val EVENT_LOCATION_OFF = "locationOff"

        // tamper type values
        const val EVENT_TYPE = "type"
        /**
         * These are the values describeTamperType returns; EVENT_TYPE_LOCATION and
         * PAIR_STATE_LOCATION_KEY share the text "location", but one is sent as a value and the
         * other as a key.
         */
        const val EVENT_TYPE_LOCATION = "location"
        const val EVENT_TYPE_CONTENT_FILTERS = "contentFilters"
        const val EVENT_TYPE_CONTENT_FILTERS_AND_LOCATION = "contentFiltersAndLocation"
        const val EVENT_TYPE_CHILD_APP_UNINSTALLED = "childAppUninstalled"
        const val EVENT_TYPE_UNKNOWN = "unknown tamper type"

        // tamper type and location permission status keys
        const val EVENT_TAMPER_TYPE = "tamper_type"
        /**
         * Keys for location and background refresh status, sent only by the restore view and CTA
         * events.
         */
        const val LOCATION_PERMISSION = "locationServices"
        const val LOCATION_ACCESS = "locationAccess"
        const val APP_REFRESH = "backgroundAppRefresh"
    }
}
