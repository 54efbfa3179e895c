/*
 * Dagger factory that holds providers for the networking client and the data store; get builds a
 * new NotificationSettingsDataManagerImpl each call.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.NotificationSettingsDataManager;
import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsDataManagerImpl_Factory implements Factory<NotificationSettingsDataManagerImpl> {
    public final Provider<NotificationSettingsNetworking> notificationsettingsNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public NotificationSettingsDataManagerImpl_Factory(Provider<NotificationSettingsNetworking> notificationsettingsNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.notificationsettingsNetworkingProvider = notificationsettingsNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public NotificationSettingsDataManagerImpl get() {
        // Each provider is asked once per get, networking first and then the data store, matching
        // the constructor.
        return new NotificationSettingsDataManagerImpl(notificationsettingsNetworkingProvider.get(), dataStoreProvider.get());
    }
}
