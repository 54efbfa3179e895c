/*
 * Builds a UserDataManagerImpl for Dagger from providers of the user networking, the data store
 * and the reactive store. Each get reads the three providers in the constructor's order and
 * returns a new manager, so any sharing of the store between managers rests on the providers, not
 * on this factory.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataManagerImpl_Factory implements Factory<UserDataManagerImpl> {
    public final Provider<UserNetworking> userNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;

    public UserDataManagerImpl_Factory(Provider<UserNetworking> userNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider) {
        this.userNetworkingProvider = userNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
    }

    @Override
    public UserDataManagerImpl get() {
        return new UserDataManagerImpl(userNetworkingProvider.get(), dataStoreProvider.get(), reactiveStoreProvider.get());
    }
}
