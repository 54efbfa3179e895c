/*
 * Reads and writes one member's notification settings, keyed by group id and user id.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of a member's notification settings.
 */
public interface NotificationSettingsNetworking {
    Single<NotificationSettingsEntity> getNotificationSettings(String groupId, String userId);

    /**
     * Returns no value, so to see what was stored, call getNotificationSettings again.
     */
    Completable updateNotificationSettings(String groupId, String userId, NotificationSettingsEntity settings);
}
