package com.fenlazo.locator.presentation.settings.notifications.child.viewmodel

/**
 * A notification setting together with the kind it belongs to.
 */
data class NotificationSettingInfoWithId(val id: NotificationSettingTypeEnum, var info: NotificationSettingInfo)
