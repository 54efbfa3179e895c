/*
 * Builds a UserNotificationsDataManagerImpl for Dagger from three providers: the notifications
 * networking, the data store and the reactive store. Every get reads all three, in the order the
 * constructor takes them, and constructs a new manager. The factory holds no manager itself, so
 * any sharing comes from how the providers are scoped.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.UserNotificationsDataManager;
import com.fenlazo.locator.data.network.rest.UserNotificationsNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNotificationsDataManagerImpl_Factory implements Factory<UserNotificationsDataManagerImpl> {
    public final Provider<UserNotificationsNetworking> userNotificationsNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;

    public UserNotificationsDataManagerImpl_Factory(Provider<UserNotificationsNetworking> userNotificationsNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider) {
        this.userNotificationsNetworkingProvider = userNotificationsNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
    }

    @Override
    public UserNotificationsDataManagerImpl get() {
        return new UserNotificationsDataManagerImpl(userNotificationsNetworkingProvider.get(), dataStoreProvider.get(), reactiveStoreProvider.get());
    }
}
