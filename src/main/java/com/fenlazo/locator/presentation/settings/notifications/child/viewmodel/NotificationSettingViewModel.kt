/*
 * Converts between the stored NotificationSettingsEntity and two editable maps keyed by
 * notification kind. from fills daily with five kinds, each from one entity field. It fills weekly
 * with the report alone, whose mobile flag is fixed at false and which has no dual selector.
 * toEntity reads the maps back, so edits made to the shared NotificationSettingInfo objects reach
 * any entity built afterwards.
 */
package com.fenlazo.locator.presentation.settings.notifications.child.viewmodel

import com.fenlazo.ring.commons.entities.BaseNotificationSetting
import com.fenlazo.ring.commons.entities.NotificationSettingsEntity

/**
 * A child's notification settings as the settings screens edit them: the daily kinds (phone and
 * daily e-mail) and the weekly report (e-mail only).
 */
class NotificationSettingViewModel(
        val daily: MutableMap<NotificationSettingTypeEnum, NotificationSettingInfoWithId>,
        val weekly: MutableMap<NotificationSettingTypeEnum, NotificationSettingInfoWithId>
) {
    /**
     * A kind missing from daily becomes a null setting, and a missing weekly report becomes false
     * rather than null.
     */
    fun toEntity(): NotificationSettingsEntity = NotificationSettingsEntity(
            emergency = setting(NotificationSettingTypeEnum.EMERGENCY_NUMBER),
            nightActivity = setting(NotificationSettingTypeEnum.NIGHT_HOURS),
            schoolActivity = setting(NotificationSettingTypeEnum.SCHOOL_HOURS),
            unknownContact = setting(NotificationSettingTypeEnum.UNKNOWN_CONTACT),
            watchlistContact = setting(NotificationSettingTypeEnum.WATCHED_CONTACT),
            isWeeklyReportEnabled = weekly[NotificationSettingTypeEnum.WEEKLY_REPORT]?.info?.isEmailEnabled ?: false)

    /**
     * Only the two flags carry over; isDualSelector is dropped.
     */
    private fun setting(type: NotificationSettingTypeEnum): BaseNotificationSetting? =
            daily[type]?.info?.let { BaseNotificationSetting(it.isMobileEnabled, it.isEmailEnabled) }

    companion object {
        @JvmStatic
        fun from(entity: NotificationSettingsEntity): NotificationSettingViewModel {
            // linkedMapOf keeps insertion order, so iteration follows the put calls below: unknown
            // contact, watched contact, school hours, night hours, emergency.
            val daily = linkedMapOf<NotificationSettingTypeEnum, NotificationSettingInfoWithId>()
            fun put(type: NotificationSettingTypeEnum, setting: BaseNotificationSetting?) {
                // A null field becomes both flags false, so all five kinds are always present. For
                // example, a null entity.emergency becomes NotificationSettingInfo(false, false),
                // which toEntity writes back as BaseNotificationSetting(false, false), not null.
                daily[type] = NotificationSettingInfoWithId(type,
                        NotificationSettingInfo(setting?.mobile ?: false, setting?.includeInDailyEmail ?: false))
            }
            put(NotificationSettingTypeEnum.UNKNOWN_CONTACT, entity.unknownContact)
            put(NotificationSettingTypeEnum.WATCHED_CONTACT, entity.watchlistContact)
            put(NotificationSettingTypeEnum.SCHOOL_HOURS, entity.schoolActivity)
            put(NotificationSettingTypeEnum.NIGHT_HOURS, entity.nightActivity)
            put(NotificationSettingTypeEnum.EMERGENCY_NUMBER, entity.emergency)
            val weekly = linkedMapOf(NotificationSettingTypeEnum.WEEKLY_REPORT to NotificationSettingInfoWithId(
                    NotificationSettingTypeEnum.WEEKLY_REPORT,
                    NotificationSettingInfo(false, entity.isWeeklyReportEnabled, isDualSelector = false)))
            return NotificationSettingViewModel(daily, weekly)
        }
    }
}
