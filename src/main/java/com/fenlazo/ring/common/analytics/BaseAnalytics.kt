/*
 * Shared base for the analytics classes: it holds one static AnalyticsEventsTracker and forwards
 * events and user properties to it. init must run first; until then isInitialized is false and
 * every track method returns without doing anything, so earlier events are lost, not queued. The
 * companion also gathers property keys and values used by subclasses, and the nested enums name
 * sources, types and actions for their metadata.
 */
package com.fenlazo.ring.common.analytics

import com.fenlazo.ring.common.logging.Log
import retrofit2.HttpException

@Suppress("WeakerAccess")
open class BaseAnalytics {

    companion object {
        /**
         * Set only through init; reading it before init throws, which is why every forwarding
         * method checks isInitialized first.
         */
        lateinit var analyticsEventsTracker: AnalyticsEventsTracker
        /**
         * The private setter means only init flips this to true, and nothing here resets it.
         */
        var isInitialized: Boolean = false
            private set

        // KEYS
        const val VPN_OFF_KEY = "vpnOff"
        const val LOCATION_OFF_KEY = "locationOff"
        const val NOTIFICATION_OFF_KEY = "pushNotificationOff"
        const val NOTIFICATIONS_KEY = "pushNotificationOff"
        const val CONTROLS_KEY = "controls"
        const val ADD_ACTION_KEY = "add"
        const val REMOVE_ACTION_KEY = "remove"
        const val LOCATE_ID  = "locateId"
        const val SOURCE_PROPERTY_KEY = "source"
        const val TYPE_PROPERTY_KEY = "type"
        const val TYPE_ACTION_KEY = "action"
        const val LOCATION_METHOD_KEY = "location_method"
        const val SUCCESS_PROPERTY_KEY = "success"
        const val ERROR_PROPERTY_KEY = "error"
        const val GENERIC_ERROR = "An error occurred"
        const val AUTHENTICATED_KEY = "authenticated"
        const val YES = "yes"
        const val NO = "no"
        const val IGNORED = "ignored"
        const val LOCATION_KEY = "location"
        const val TARGET_USER_ID_KEY = "target_userId"
        const val TARGET_GROUP_ID_KEY = "target_groupId"
        const val TARGET_FOLDER_ID_KEY = "target_folderId"
        const val TARGET_PAIR_STATE = "target_pairState"
        const val TARGET_ROLE_KEY = "target_role"
        const val DEVICE_TYPE_KEY = "device_type"


        const val LOCATION_METHOD_GPS_PROPERTY = "gps"
        const val LOCATION_METHOD_CELL_PROPERTY = "cell"

        const val FAMILY_MEMBER_PROPERTY_KEY = "familyPlanMember"
        const val EXPERIMENT_KEY = "experiment"


        /**
         * Calling init again replaces the tracker, and later events go to the new one.
         */
        @JvmStatic
        fun init(tracker: AnalyticsEventsTracker) {
            analyticsEventsTracker = tracker
            isInitialized = true
        }

        /**
         * Keyed by an exception's simple class name, so an HttpException maps to 0.
         */
        val errorMap = hashMapOf(HttpException::class.java.simpleName to 0)

    }


    enum class SOURCE {
        DASHBOARD,
        CF,
        LOCATION_ALERTS,
        LIMITS_DASHBOARD,
        TIME_LIMITS,
        CALL_LIMITS,
        DEVICE_DETAIL,
        MAP_DETAIL
    }

    enum class Type {
        TEXT, RECONNECT
    }

    enum class MapOrHistory {
        Map, History
    }

    enum class Action {
        DONE, CANCEL
    }

    fun toOnOff(state: Boolean) = if (state) "on" else "off"

    @Suppress("MemberVisibilityCanBePrivate")
    fun trackEvent(eventName: String) {
        if (isInitialized) {
            analyticsEventsTracker.trackEvent(eventName)
        }
    }

    /**
     * Always stores under EXPERIMENT_KEY, so callers pass only the value.
     */
    fun trackExperimentUserProperty(experimentString: String) {
        if (isInitialized) {
            analyticsEventsTracker.trackExperimentUserProperty(EXPERIMENT_KEY, experimentString)
        }
    }

    /**
     * Logs before the init check, so the debug line appears even when the property is dropped.
     */
    fun trackUserProperty(propertyName: String, property: Boolean) {
        Log.d("setting user property $propertyName to $property")
        if (isInitialized) {
            analyticsEventsTracker.trackUserProperty(propertyName, property)
        }
    }

    fun trackEvent(eventName: String, metaData: Map<String, Any?>) {
        if (isInitialized) {
            analyticsEventsTracker.trackEvent(eventName, metaData)
        }
    }

    fun trackEventNow(eventName: String, metaData: Map<String, Any?>) {
        if (isInitialized) {
            analyticsEventsTracker.trackEventNow(eventName, metaData)
        }
    }

    fun trackUserProperty(propertyName : String, value: String) {
        Log.d("setting user property $propertyName to ${value}")
        if (isInitialized) {
            analyticsEventsTracker.trackUserProperty(propertyName, value)
        }
    }

    // errors missing from errorMap map to 2
    fun errorCodeConverter(error: Throwable) : Int {
        // Matches by simple name only, so any class named HttpException, whatever its package,
        // yields 0, while an IllegalStateException yields 2.
        return error.javaClass.simpleName.let {
            return errorMap.getOrElse(it, { 2 })
        }
    }
}
