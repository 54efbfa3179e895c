/*
 * Models the rows of a child notification settings list as three kinds: a header marked as main or
 * not, an item with its type, info and description, and a summary with its type, info, title and
 * subtitle.
 */
package com.fenlazo.locator.presentation.settings.notifications.child

import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingInfo
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum

/**
 * Because the class is sealed, a when over its subtypes can be exhaustive without an else branch,
 * as the list adapter's getViewType is.
 */
sealed class ChildNotificationData {
    data class Header(val isMainHeader: Boolean) : ChildNotificationData()
    data class Item(val type: NotificationSettingTypeEnum,
                    val info: NotificationSettingInfo,
                    val typeDescription: String) : ChildNotificationData()

    data class Summary(val type: NotificationSettingTypeEnum,
                       val info: NotificationSettingInfo,
                       val title: String,
                       val subtitle: String) : ChildNotificationData()
}
