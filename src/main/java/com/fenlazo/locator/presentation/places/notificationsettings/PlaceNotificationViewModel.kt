package com.fenlazo.locator.presentation.places.notificationsettings

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting
import com.fenlazo.ring.commons.entities.User

/**
 * One member's alert settings for a place: the member, the member's group and the setting.
 */
class PlaceNotificationViewModel(val user: User,
                                 val group: Group,
                                 val notificationSetting: PlaceNotificationSetting)
