package com.fenlazo.locator.presentation.settings.notifications.child.viewmodel

/**
 * The kinds of per-child notification a parent can set.
 */
enum class NotificationSettingTypeEnum {
    WEEKLY_REPORT,
    UNKNOWN_CONTACT,
    WATCHED_CONTACT,
    SCHOOL_HOURS,
    NIGHT_HOURS,
    EMERGENCY_NUMBER
}
