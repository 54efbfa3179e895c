package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.NotificationSettingsDataManager;
import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.locator.data.store.IDataStore;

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
}
