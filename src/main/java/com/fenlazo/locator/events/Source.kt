package com.fenlazo.locator.events

/**
 * The screen a flow was started from, as passed between screens and sent with analytics events.
 */
enum class Source(val sourceValue: String) {
    CONTACTS_UPGRADE("contacts_upgrade"),
    DASHBOARD("dashboard"),
    DASHBOARD_CONTENT_FILTERS("dashboard_content_filters"),
    DASHBOARD_PAIRING("dashboard_pairing"),
    DASHBOARD_PROTECT_ON_THE_GO("dashboard_protect_on_the_go"),
    DASHBOARD_USAGE_LIMITS("dashboard_usage_limits"),
    DEVICE_LIST("device_list"),
    LOCATION_ALERTS("location_alerts"),
    MANAGE_FAMILY("manage_family"),
    MAP_BANNER("map_banner"),
    MAP_DETAIL_BANNER("map_detail_banner"),
    OTHER("other"),
    PAUSE_INTERNET("pause_internet"),
    SCHEDULED_LOCATION_ALERTS("scheduled_location_alerts"),
    TAMPER("tamper"),
    USER_DASHBOARD("user_dashboard"),
    WEB_APP_ACTIVITY("web_app_activity")
}
