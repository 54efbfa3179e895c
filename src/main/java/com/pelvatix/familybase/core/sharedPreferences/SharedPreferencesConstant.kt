/*
 * Defines string constants that are used as keys for stored app state, so every reader and writer
 * of an entry uses the same literal. An entry is identified only by the string value. Renaming a
 * constant is harmless, but changing a value leaves anything already stored under the old string
 * unreachable. Because each key is a const val, its value is copied into calling code at compile
 * time, so dependent modules must be rebuilt to see a change.
 */
package com.pelvatix.familybase.core.sharedPreferences

/**
 * A singleton object containing [SharedPreferences] constant keys.
 */
object SharedPreferencesConstant {

    /**
     * Every value in this object is distinct. A new key must stay distinct too, or two entries
     * would read and write the same slot.
     */
    const val COMMON_ACCOUNT_DATA = "CommonAccountData"
    const val GEOFENCE_SETTINGS = "GEOFENCE_SETTINGS"
    const val MAP_SETTINGS = "MAP_SETTINGS"
    const val LOCATION_PRECISE  = "LOCATION_PRECISE"
    const val SELF_GEOFENCE_SETTINGS = "SELF_GEOFENCE_SETTINGS"
    const val LOCATION_TAMPER_STATUS = "LOCATION_TAMPER_STATUS"
    const val PHYSICAL_ACTIVITY = "PHYSICAL_ACTIVITY"
    /**
     * Keys are case-sensitive and their styles are mixed, so this one works only as the exact
     * camel-case string, not as an upper-case form of the constant name.
     */
    const val DRIVING_INSIGHTS_ENABLE = "DrivingInsightsEnable"
    const val LOCATION_PERMISSION = "LOCATION_PERMISSION"
    const val LEGACY_PARENT_APP_CONSENT = "LEGACY_PARENT_APP_CONSENT"
    const val LEGACY_CHILD_APP_CONSENT = "LEGACY_CHILD_APP_CONSENT"
    const val NOT_RESPONDING_FLOW = "NOT_RESPONDING_FLOW"

    const val ACCOUNT_ID = "ACCOUNT_ID"
    const val APP_ID = "AppId"
    const val PRODUCT_ID = "0"
    /**
     * The three token keys are lower-case with underscores, unlike most of their neighbours, and
     * must be used with that exact spelling.
     */
    const val ID_TOKEN = "id_token"
    const val REFRESH_TOKEN = "refresh_token"
    const val OFFLINE_TOKEN = "offline_token"

    const val IS_PARENT = "IsParent"
    const val IS_COGNITO_FLOW = "IsCognitoFlow"
    const val DOH_URL = "DOHUrl"

    const val CURRENT_PLAN = "CURRENT_PLAN"

    const val IS_EXISTING_USER = "IS_EXISTING_USER"

    const val ADDRESS_BOOK_SYNC_DATE = "ADDRESS_BOOK_SYNC_DATE"
    const val PRIMARY_PARENT_MDN = "PRIMARY_PARENT_MDN"

    // Push notification
    const val PUSH_PUBNUB_CONFIG_STRING = "PUSH_PUBNUB_CONFIG_STRING"
    const val PUSH_PUBNUB_PAYLOAD_STRING = "PUSH_PUBNUB_PAYLOAD_STRING"
    const val PUSH_LIVE_LOCATION_CHANNEL = "PUSH_LIVE_LOCATION_CHANNEL"
    const val PUSH_PUBLISH_CHANNEL = "PUSH_PUBLISH_CHANNEL"
    const val PUSH_SUBSCRIBE_CHANNEL = "PUSH_SUBSCRIBE_CHANNEL"
    const val PUSH_PARENTAL_CONTROL_CHANNEL = "PUSH_PARENTAL_CONTROL_CHANNEL"
    const val PUSH_LOCATION_DASHCARD_CHANNEL = "PUSH_LOCATION_DASHCARD_CHANNEL"
    const val PUSH_LOCATION_TRACK_CHANNEL = "PUSH_LOCATION_TRACK_CHANNEL"
    const val SESSION_EXTENDED = "SessionExtended"
    const val KEEP_ME_SIGNED_IN_SHOWN = "KeepMeSignedInShown"
    const val KEEP_ME_SIGNED_IN = "KeepMeSignedIn"
    const val REQUESTED_PROFILE = "REQUESTED_PROFILE"
    const val FOREGROUND_SERVICE_STARTED = "FOREGROUND_SERVICE_STARTED"
    const val IS_LOCATION_PERMISSION_REQUESTED = "IS_LOCATION_PERMISSION_REQUESTED"
    const val PAUSED_INTERNET = "PAUSED_INTERNET"

    const val SELECTED_PROFILE_DATA = "SelectedProfileData"
    /**
     * This key differs in style from SECONDARY_DEVICE_DATA below, which starts with a lower-case
     * letter, so lookups must match each casing exactly.
     */
    const val SELECTED_DEVICE_DATA = "SelectedDeviceData"
    const val SECONDARY_DEVICE_DATA = "secondaryDeviceData"

    const val FAMILY_MEMBER_LIST = "FAMILY_MEMBER_LIST"

    const val CHILD_PROFILE_ID = "CHILD_PROFILE_ID"
    const val CHILD_PROFILE_NAME = "CHILD_PROFILE_NAME"
    const val CHILD_DEVICE_ID = "child_device_id"
    const val CHILD_TIMEZONE = "child_timezone"
    const val CHILD_PRIMARY_PARENT_PROFILE_ID = "CHILD_PRIMARY_PARENT_PROFILE_ID"
    const val CHILD_PRIMARY_PARENT_DEVICE_ID = "CHILD_PRIMARY_PARENT_DEVICE_ID"
    const val FIRST_LOCATION_LAUNCH = "first_location_launch"


    const val LEGACY_USER = "LEGACY_USER"

    //Location Sharing
    const val FCM_DEVICE_TOKEN = "PUBNUB_FCM_DEVICE_TOKEN"
    const val LOCATION_SHARING_SETTINGS = "LOCATION_SHARING_SETTINGS"
    const val MY_LOCATION_INFO = "MY_LOCATION_INFO"
    const val MY_LAST_KNOWN_LOCATION = "MY_LAST_KNOWN_LOCATION"
    const val LIVE_LOCATION_IS_PARENT_ONLINE = "LIVE_LOCATION_IS_PARENT_ONLINE"
    const val LOCATION_TAMPER_IS_SENDING = "LOCATION_TAMPER_IS_SENDING"
    /**
     * The stored key has a _SET suffix that the constant name lacks, so searching stored data by
     * the name alone misses it.
     */
    const val DOH_CONSENT = "DOH_CONSENT_SET"
    const val VPN_NEW_DOH_CONSENT = "VPN_NEW_DOH_CONSENT"
    const val TAMPER_BANNER_DISMISSED = "TAMPER_BANNER_DISMISSED"
    const val CHILD_APP_CONSENT_GIVEN = "CHILD_APP_CONSENT_GIVEN"
    const val PARENT_INSTALL_PERMISSIONS_GIVEN = "PARENT_INSTALL_PERMISSIONS_GIVEN"
    const val CHILD_INSTALL_PERMISSIONS_GIVEN = "CHILD_INSTALL_PERMISSIONS_GIVEN"
    const val INITIAL_CHILD_HEART_BEAT_SENT = "INITIAL_CHILD_HEART_BEAT_SENT"
    const val RELAUNCH_IN_PROGRESS = "RELAUNCH_IN_PROGRESS"

    //Screen Time
    const val SCREEN_TIME_SOURCE = "screen_time_source"
    const val SCREEN_TIME_SCHEDULER_UUID = "screen_time_scheduler_uuid"
    const val SCREENTIME_JOB_SCHEDULED = "screentimeJobScheduled"
    /**
     * The stored string is lastSyncTime, which does not follow the constant name, so anything
     * reading the raw stored data must use this value.
     */
    const val SCREENTIME_LAST_SCHEDULER_RUN = "lastSyncTime"
}
