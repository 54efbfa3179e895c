package com.fenlazo.ring.commons.entities

/**
 * A parent's notification settings for one child.
 */
data class NotificationSettingsEntity(
        var emergency: BaseNotificationSetting? = null,
        var nightActivity: BaseNotificationSetting? = null,
        var schoolActivity: BaseNotificationSetting? = null,
        var unknownContact: BaseNotificationSetting? = null,
        var watchlistContact: BaseNotificationSetting? = null,
        var isWeeklyReportEnabled: Boolean = false
)
