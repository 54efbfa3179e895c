/*
 * Sends notification settings reads and updates for a group and user straight to the gateway
 * client. Nothing is cached or stored, so every read is a network call.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.NotificationSettingsDataManager;
import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;
import io.reactivex.Completable;
import io.reactivex.Single;
import javax.inject.Inject;

/**
 * Implements NotificationSettingsDataManager over what Dagger hands it.
 */
public class NotificationSettingsDataManagerImpl implements NotificationSettingsDataManager {
    public final NotificationSettingsNetworking notificationsettingsNetworking;
    public final IDataStore dataStore;

    @Inject
    public NotificationSettingsDataManagerImpl(NotificationSettingsNetworking notificationsettingsNetworking, IDataStore dataStore) {
        this.notificationsettingsNetworking = notificationsettingsNetworking;
        this.dataStore = dataStore;
    }

    @Override
    public Single<NotificationSettingsEntity> getNotificationSettings(String groupId, String userId) {
        // The gateway's answer and its errors reach the caller unchanged.
        return notificationsettingsNetworking.getNotificationSettings(groupId, userId);
    }

    @Override
    public Completable updateNotificationSettings(String groupId, String userId, NotificationSettingsEntity settings) {
        // Completes when the gateway accepts the update; there is no local copy to refresh.
        return notificationsettingsNetworking.updateNotificationSettings(groupId, userId, settings);
    }
}
