/*
 * Serves the notification-settings contract by forwarding both the read and the update to
 * NotificationSettingsDataManager. It passes the same group id, user id and settings, and returns
 * that manager's Single or Completable unchanged.
 */
package com.fenlazo.locator.bizlogic.settings.notification.impl

import com.fenlazo.locator.data.manager.NotificationSettingsDataManager
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService
import com.fenlazo.ring.commons.entities.NotificationSettingsEntity
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * A member's notification settings (push and e-mail per alert type), kept by the gateway.
 */
class NotificationSettingsServiceImpl @Inject constructor(
        val notificationSettingsDataManager: NotificationSettingsDataManager) : NotificationSettingsService {

    override fun getNotificationSettings(groupId: String, userId: String): Single<NotificationSettingsEntity> =
            notificationSettingsDataManager.getNotificationSettings(groupId, userId)

    /**
     * The update reports only completion or an error. Callers that want the stored result have to
     * read it again with getNotificationSettings.
     */
    override fun updateNotificationSettings(groupId: String, userId: String, settings: NotificationSettingsEntity): Completable =
            notificationSettingsDataManager.updateNotificationSettings(groupId, userId, settings)
}
