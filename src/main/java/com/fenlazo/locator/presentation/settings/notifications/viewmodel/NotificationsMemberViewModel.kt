package com.fenlazo.locator.presentation.settings.notifications.viewmodel

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User

/**
 * One child of the notification settings list, with the family it belongs to.
 */
class NotificationsMemberViewModel(val group: Group, val user: User)
