/*
 * Reads and writes the notification settings of one child, named by the user id within the group
 * id; the update completes without handing back any settings.
 */
package com.fenlazo.ring.common.locator.bizlogic.settings.notification

import com.fenlazo.ring.commons.entities.NotificationSettingsEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * A parent's notification settings for one child.
 */
interface NotificationSettingsService {
    fun getNotificationSettings(groupId: String, userId: String): Single<NotificationSettingsEntity>

    fun updateNotificationSettings(groupId: String, userId: String, settings: NotificationSettingsEntity): Completable
}
