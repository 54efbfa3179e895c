/*
 * Declares how one member's notification settings are read and written, each call keyed by group
 * id and user id and returning an Rx type.
 */
package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * A member's notification settings, as the gateway holds them.
 */
public interface NotificationSettingsDataManager {
    Single<NotificationSettingsEntity> getNotificationSettings(String groupId, String userId);

    /**
     * Carries no settings back, only completion or an error.
     */
    Completable updateNotificationSettings(String groupId, String userId, NotificationSettingsEntity settings);
}
